package credit

import contacts.LinksResponse

/** A contact's links, as LinksRepository.getLinksResponse gives them (the activity feed offers the servicer's as quick actions). */
typealias ContactInfoResponse = LinksResponse

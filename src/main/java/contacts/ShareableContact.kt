package contacts

/**
 * A contact whose app link can be shared: a loan officer or a partner (Contact.LoContact,
 * Contact.PartnerContact). ContactInfo.toContactEntityData gives its share snapshot.
 */
interface ShareableContact : ContactInfo

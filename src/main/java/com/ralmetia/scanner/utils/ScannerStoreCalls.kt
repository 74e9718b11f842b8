package com.ralmetia.scanner.utils

import app.di.scanner.DocumentStore
import app.di.scanner.ScanRepository
import app.docs.Document
import app.docs.ScanPage
import app.docs.loanAppGuid
import app.docs.loanId
import io.reactivex.Completable
import io.reactivex.Single

/*
 * The saved documents and scanned pages as ScannerUtils asks for them, handed on to the stores.
 */

/** The documents of a loan that are not sent yet: its own and the drafts not filed to a loan. */
fun DocumentStore.getPendingDocs(loanGuid: String): Single<List<Document>> =
    getUnsentByLoan(null, null).map { docs -> docs.filter { it.loanId == loanGuid || it.loanId == null && it.loanAppGuid == null } }

/** The unsent documents of a loan application (and the drafts not filed to a loan), oldest first. */
fun DocumentStore.getSortedDocs(loanAppGuid: String): Single<List<Document>> =
    getUnsentByLoan(null, null).map { docs -> docs.filter { it.loanAppGuid == loanAppGuid || it.loanId == null && it.loanAppGuid == null }.sortedBy { it.getId() } }

fun DocumentStore.getDocs(folderGuid: String, loanAppGuid: String?, loanGuid: String?): Single<List<Document>> =
    getUnsentByFolder(folderGuid, loanAppGuid, loanGuid)

fun DocumentStore.getDocsByLoans(loanAppGuid: String?, loanGuid: String?): Single<List<Document>> =
    getUnsentByLoan(loanAppGuid, loanGuid)

fun DocumentStore.getAllDocs(): Single<List<Document>> = allDocs

fun DocumentStore.delete(docData: Document): Completable = deleteDocument(docData)

fun ScanRepository.getScansForDoc(docId: Long): Single<List<ScanPage>> = loadScansByDoc(docId)

fun ScanRepository.getScanById(pageId: Long): Single<ScanPage> = loadScan(pageId)

/** Removes the page's row (the store's saveScan deletes it). */
fun ScanRepository.delete(scanData: ScanPage): Completable = saveScan(scanData)

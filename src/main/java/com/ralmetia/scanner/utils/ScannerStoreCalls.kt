package com.ralmetia.scanner.utils

import app.di.scanner.DocumentStore
import app.di.scanner.ScanRepository
import app.docs.Document
import app.docs.ScanPage
import io.reactivex.Completable
import io.reactivex.Single

/*
 * The saved documents and scanned pages as ScannerUtils asks for them, handed on to the stores.
 */

/** The documents of a folder that are not sent yet. */
fun DocumentStore.getPendingDocs(folderGuid: String): Single<List<Document>> =
    getUnsentByFolder(folderGuid, null, null)

/** The unsent documents of a folder, oldest first. */
fun DocumentStore.getSortedDocs(folderGuid: String): Single<List<Document>> =
    getUnsentByFolder(folderGuid, null, null).map { docs -> docs.sortedBy { it.getId() } }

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

/*
 * Runs the scan and import pipeline for documents. Camera bytes are decoded, turned a quarter and
 * resized into a full image and a thumbnail, written through cryptoUtils under scansDirectory, and
 * recorded in the document and scan stores. Page images sit in numbered slots from getFilePath:
 * capture writes slots 1 and 2, cropScan writes 3 and 4, and saveScanImages writes 5 and rewrites
 * 2. Filtering caches its source mat in processedImage and its result in image, which getFinalMat
 * and saveFinal persist; pendingSaves and finalSaveSubject let observeFinalSaves wait for those
 * saves. PDF import copies a picked URI, refuses encrypted files, encrypts the copy and saves the
 * document.
 */
package com.ralmetia.scanner.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Pair
import android.webkit.MimeTypeMap
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.appresources.R
import org.opencv.core.CvType as CvConstants
import org.opencv.core.Point as Point2
import debug.Logger
import app.docs.Document
import app.docs.docId
import app.docs.externalPath
import app.docs.fileName
import app.docs.id
import app.docs.name
import app.docs.ScanPage
import app.drawing.isOne
import app.edgedetect.DocumentDetector
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import app.loan2.RxSchedulers
import app.loan2.SecureFileCache
import app.logging.AnalyticsTracker
import okio.buffer
import okio.sink
import okio.source
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import pdf.PdfEncryptionScanner
import app.di.scanner.CropPolygon
import app.di.scanner.DefaultSettings
import app.di.scanner.DocumentStore
import app.di.scanner.EdgeDetector
import app.di.scanner.ImageCleaner
import app.di.scanner.ImageFilter
import app.di.scanner.ScanRepository
import app.di.scanner.toBitmap
import app.di.scanner.toBitmapSingle
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import app.docs.filterFactor
import app.docs.filterType
import app.docs.rowId

/**
 * Property initializers run in declaration order before the init block, so OpenCV is loaded when
 * construction ends, before any public method can build a Mat.
 */
public class ScannerUtils(
  openCVLoaderUtil: DefaultSettings,
  private val documentDetector: DocumentDetector,
  private val documentFilter: ImageFilter,
  private val edgeDetectUtil: EdgeDetector,
  private val application: GlobalApplication,
  private val docsDatabase: DocumentStore,
  private val scansDatabase: ScanRepository,
  private val logUtils: AnalyticsTracker,
  private val cryptoUtils: SecureFileCache,
) {

  /**
   * detectOutlineFromFile fills every field: detected is true only when polygon came from the
   * detector, and false when it is the 10% inset default.
   */
  public inner class ProcessedResult {
    public var bitmap: Bitmap? = null
    public var polygon: CropPolygon? = null
    public var detected: Boolean = false
  }

  /**
   * Raised by importPdfFromResult when the picker result is not usable, and by the name lookup
   * when the URI's type is not accepted.
   */
  public inner class NotAPdfException : IllegalArgumentException()

  /**
   * deleteAllDocs removes this whole tree, while deleteTempFiles only clears matching files at its
   * top level.
   */
  val scansDirectory = application.getFilesDir().toString() + "/data/doc_scans"

  /**
   * Maps a page rowId to its running final-save subscription; every read and write happens inside
   * synchronized(pendingSaves), so each page has at most one tracked save.
   */
  private val pendingSaves = mutableMapOf<Long, Disposable>()
  /**
   * Size 1 means a late subscriber gets only the latest value: false while any final save is
   * pending, true once the map has drained.
   */
  private var finalSaveSubject = ReplaySubject.createWithSize<Boolean>(1)
  init {
    openCVLoaderUtil.loadOpenCv()
  }

  public companion object

  /** Row mapping helpers */
  private fun readColumnValue(column: String, cursor: Cursor): String? {
    // getColumnIndex returns -1 for a column the cursor lacks, so a projection column the provider
    // dropped yields null rather than an exception.
    val col_id = cursor.getColumnIndex(column)
    return if (col_id >= 0) {
      return cursor.getString(col_id)
    } else {
      null
    }
  }
  /**
   * The document is saved first because the scan's docId must come from the saved document; the
   * scan is upserted second and both saved values are emitted together.
   */
  private fun upsertDocAndScan(pair: Pair<Document, ScanPage>): Single<Pair<Document, ScanPage>> =
    this.docsDatabase.save(pair.first).flatMap { savedDocData ->
      pair.second.docId = savedDocData.id
      this.scansDatabase.upsertScan(pair.second).flatMap { savedScanData ->
        Single.just(Pair(savedDocData, savedScanData))
      }
    }
  /**
   * Height 150 with the width kept in proportion, in integer maths: a 1500-wide, 2000-high mat
   * gives 1500*150/2000 = 112 columns.
   */
  private fun saveScanImages(mat: Mat, scanData: ScanPage) {
    val original_file_path = scanData.getFilePath(5)
    val original_file = File(original_file_path)
    // The conversion is in place, so the caller's mat, which is scanData.image when called from
    // getFinalMat, is changed too.
    if (mat.channels() == 3) {
      Imgproc.cvtColor(mat, mat, 4)
    }
    val small_mat = Mat.zeros(150, mat.width() * 150 / mat.height(), mat.type())
    Imgproc.resize(mat, small_mat, small_mat.size())
    val small_file_path = scanData.getFilePath(2)
    val small_file = File(small_file_path)
    try {
      // save full-res
      if (original_file.exists()) {
        original_file.delete()
      }
      cryptoUtils.encryptImage(original_file_path, mat)
      // save small res
      if (small_file.exists()) {
        small_file.delete()
      }
      cryptoUtils.encryptImage(small_file_path, small_mat)
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      small_mat.release()
    }
    // Subscribed without waiting for the result; the caller continues before the row is written.
    scansDatabase.upsertScan(scanData).subscribe()
  }

  /**
   * An existing file is deleted before writing, so the target holds only the newest encrypted
   * image.
   */
  private fun saveMatToFile(mat: Mat, filePath: String) {
    Logger.logger.log("SAVING: " + filePath + " on thread: " + Thread.currentThread().name)
    val original_file = File(filePath)
    if (original_file.exists()) {
      original_file.delete()
    }
    cryptoUtils.encryptImage(filePath, mat)
    Logger.logger.log(
      "SAVING COMPLETE: " + filePath + " on thread: " + Thread.currentThread().name
    )
  }

  /**
   * Only top-level files ending in .jpg, .pdf or .jpeg go; subfolders and other files stay, and a
   * missing folder makes listFiles return null, which skips the loop.
   */
  private fun deleteTempFiles() {
    val dir = File(scansDirectory)
    val files = dir.listFiles()
    if (files != null) {
      for (f in files) {
        val name = f.getName()
        if (name.endsWith(".jpg") || name.endsWith(".pdf") || name.endsWith(".jpeg")) {
          f.delete()
        }
      }
    }
  }

  /**
   * Writes pair.first to slot 1 and pair.second to slot 2 on the io scheduler; the finally block
   * releases both mats whether the writes worked or not, so this Single owns them.
   */
  private fun createSaveImagesObservable(
    scanData: ScanPage,
    docData: Document,
    pair: Pair<Mat, Mat>,
  ): Single<Pair<Document, ScanPage>> {
    return Single.create<Pair<Document, ScanPage>>(
        { emitter ->
          try {
            Logger.logger.log("Saving images on thread " + Thread.currentThread().name)
            // make sure dir exists
            val dir = File(scansDirectory)
            // create directory if necessary
            if (!dir.exists()) {
              dir.mkdirs()
            }
            val file1 = File(scanData.getFilePath(1))
            val file2 = File(scanData.getFilePath(2))
            try {
              // save full
              if (file1.exists()) {
                file1.delete()
              }
              cryptoUtils.encryptImage(scanData.getFilePath(1), pair.first)
              // save resized
              if (file2.exists()) {
                file2.delete()
              }
              cryptoUtils.encryptImage(scanData.getFilePath(2), pair.second)
            } catch (e: Exception) {
              emitter.onError(e)
            } finally {
              // free resources
              pair.first.release()
              pair.second.release()
            }
            emitter.onSuccess(Pair<Document, ScanPage>(docData, scanData))
          } catch (e: Exception) {
            emitter.onError(e)
          }
        })
      .subscribeOn(Schedulers.io())
  }

  /**
   * A 4000-wide, 3000-high decode is transposed to 3000 wide by 4000 high, then gives a full copy
   * of 2048 rows by 3000*2048/4000 = 1536 columns and a preview of 150 rows by 112 columns.
   */
  private fun decodeImagesAsync(img: ByteArray): Single<Pair<Mat, Mat>> {
    return Single.create<Pair<Mat, Mat>>(
        { emitter ->
          try {
            Logger.logger.log("Resizing on thread " + Thread.currentThread().name)
            Logger.logger.log("Runtime.getRuntime ().totalMemory() = " + Runtime.getRuntime().totalMemory())
            val encoded = Mat(1, img.size, CvConstants.CV_8UC1)
            encoded.put(0, 0, img)
            val matImage = Imgcodecs.imdecode(encoded, 1)
            encoded.release()
            val mat = Mat.zeros(matImage.size(), matImage.type())
            Core.transpose(matImage, mat)
            // Transpose plus flip turns the image a quarter turn; one device model gets the other
            // flip code, which turns it the opposite way.
            val flipCode = if (Build.MODEL == "Nexus 5X") 0 else 1
            Core.flip(mat, mat, flipCode)
            Logger.logger.log("Runtime.getRuntime ().totalMemory() = " + Runtime.getRuntime().totalMemory())
            Logger.logger.log("matImage.size().width = " + matImage.size().width)
            // create full-res copy
            val matWorker1 = Mat.zeros(2048, mat.width() * 2048 / mat.height(), mat.type())
            Imgproc.resize(mat, matWorker1, matWorker1.size())
            // create preview
            val matWorker2 = Mat.zeros(150, mat.width() * 150 / mat.height(), mat.type())
            Imgproc.resize(mat, matWorker2, matWorker2.size())
            val matWorker3 = Mat.zeros(matWorker2.size(), matWorker2.type())
            Imgproc.cvtColor(matWorker2, matWorker3, 6)
            // The emitted pair goes to createSaveImagesObservable, which releases it; only the
            // intermediate mats are released here.
            emitter.onSuccess(Pair<Mat, Mat>(matWorker1, matWorker3))
            matWorker2.release()
            mat.release()
          } catch (e: Throwable) {
            e.printStackTrace()
            emitter.onError(e)
          }
        })
      .subscribeOn(Schedulers.computation())
  }

  /**
   * Called on both success and failure, so a failed save still leaves the map and cannot hold
   * observeFinalSaves open.
   */
  private fun onScanSaved(scanData: ScanPage) {
    synchronized(pendingSaves) {
      pendingSaves.remove(scanData.rowId)
      if (pendingSaves.isEmpty()) finalSaveSubject.onNext(true)
    }
  }

  /**
   * Removes only the store row, and errors are dropped by onErrorComplete; no image or PDF file is
   * deleted here.
   */
  fun deleteDocument(docData: Document) {
    deleteDocumentCompletable(docData).onErrorComplete().subscribe()
  }

  /** Removes every saved document and scanned page, with their files, as a manual logout asks. */
  fun deleteAllDocs() {
    docsDatabase.clearAll()
    scansDatabase.clearAll()
    File(scansDirectory).deleteRecursively()
  }

  /**
   * Null or empty paths give null. Otherwise the mat is turned in place and written back to the
   * same path, so each call leaves the stored file in the turned orientation.
   */
  private fun readMatFromPath(path: String?): Mat? {
    if (path == null || path.length == 0) return null
    val cv2Mat = cryptoUtils.loadImage(path)
    Core.rotate(cv2Mat, cv2Mat, 0)
    saveMatToFile(cv2Mat, path)
    return cv2Mat
  }

  /**
   * True only when the file existed and was deleted; a missing file or a thrown exception both
   * give false.
   */
  private fun deleteFile(path: String): Boolean {
    try {
      val file = File(path)
      if (file.exists() && file.delete()) return true
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return false
  }

  public fun processNewImage(
    scanData: ScanPage,
    docData: Document,
    img: ByteArray,
  ): Single<Pair<Document, ScanPage>> {
    // Decode runs on the computation scheduler, the image writes on io, then the document and scan
    // are saved; the result arrives on the main thread.
    return decodeImagesAsync(img)
      .flatMap({ pair -> createSaveImagesObservable(scanData, docData, pair) })
      .flatMap({ pair -> upsertDocAndScan(pair) })
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * The three removed files are siblings of getDocPath with _post, _temp and _encoded suffixes;
   * the document row is deleted only when keepDocument is false and hasAssignmentId() is true.
   */
  public fun cleanupDocFiles(docData: Document, keepDocument: Boolean = false) {
    try {
      val basePath = getDocPath(docData)
      deleteFile(basePath + "_post")
      deleteFile(basePath + "_temp")
      deleteFile(basePath + "_encoded")
      if (!keepDocument && docData.hasAssignmentId()) {
        deleteDocument(docData)
      }
      deleteTempFiles()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Name lookup runs first, so an unaccepted type fails before any file is copied.
   */
  public fun importPdf(
    context: Context,
    uri: Uri,
    docData: Document = Document(),
  ): Single<Document> {
    return attemptNameExtract2(context, uri)
      .flatMap({ name ->
        return@flatMap RxSchedulers.singleFromEmitter<Document> { emitter ->
          if (docData.name.isBlank()) {
            docData.name = name
          }

          // Construct the destination directory and the Okio sink
          val folder = File(scansDirectory)
          if (!folder.exists()) {
            folder.mkdirs()
          }
          val destPath = docData.fileName
          val outFile = File(scansDirectory, destPath)

          try {
            // A null input stream skips the copy; the file is then missing or empty, File.length()
            // is 0, and the size check fails.
            application.getContentResolver().openInputStream(uri)?.let { inputStream ->
              FileOutputStream(outFile).sink().buffer().use { sink ->
                inputStream.source().use { source -> sink.writeAll(source) }
              }
            }
          } catch (e: IOException) {
            e.printStackTrace()
            logUtils.recordError(e)
            outFile.delete()
            emitter.onError(e)
            return@singleFromEmitter
          }

          // Check size first
          if (outFile.length() < 8) {
            outFile.delete()
            emitter.onError(
              IllegalStateException("Cannot determine encryption status of PDF")
            )
            return@singleFromEmitter
          } else {
            // Only an exact -1 from the "/Encrypt" search lets the file through; null or any found
            // position rejects it and deletes the copy.
            val index: Long? =
              PdfEncryptionScanner().indexOf(outFile, "/Encrypt".toByteArray(Charsets.UTF_8))
            // If index is not the sentinel, treat as error
            if (index == null || index != -1L) {
              outFile.delete()
              emitter.onError(SecurityException("PDF is encrypted or password-protected"))
              return@singleFromEmitter
            }
          }

          // The document points at the copy's path; the plain copy is deleted after encryptStream
          // reads it.
          docData.externalPath = outFile.path

          val encryptedStream = FileInputStream(outFile)
          cryptoUtils.encryptStream(encryptedStream, outFile.path)
          outFile.delete()

          emitter.onSuccess(docData)
        }
      })
      .flatMap({ docData -> upsertDocData(docData) })
  }

  /**
   * The whole body holds the lock, so a save finishing at once on an io thread waits in
   * onScanSaved until its entry is stored.
   */
  public fun saveFinal(scanData: ScanPage) {
    synchronized(pendingSaves) {
    finalSaveSubject.onNext(false)
    // A save already running for this page is cancelled; its map entry is overwritten on the next
    // line, so the cancelled save never needs to call onScanSaved.
    pendingSaves[scanData.rowId]?.takeIf { !it.isDisposed() }?.dispose()
    pendingSaves[scanData.rowId] =
      getFinalMat(scanData)
        .observeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .subscribe(
          { onScanSaved(scanData) },
          { e ->
            onScanSaved(scanData)
            Logger.logger.error(e)
          },
        )
    }
  }

  /**
   * Reads slot 1, crops it with the polygon and cleans the crop on the computation scheduler,
   * writes the crop to slot 3 and the cleaned crop to slot 4 on io, then upserts the page and
   * delivers it on the main thread.
   */
  public fun cropScan(
    scanData: ScanPage,
    crop: CropPolygon,
  ): Single<ScanPage> {
    return getMatFromFile(scanData.getFilePath(1))
      .observeOn(Schedulers.computation())
      // Crop and create a cleaned version
      .flatMap({ mat ->
        Single.create<Pair<Mat, Mat>>(
          { emitter ->
          Logger.logger.log("CROPPING ON THREAD: " + Thread.currentThread().name)
          val cropped = edgeDetectUtil.cropMat(mat, crop)
          val savedCleanCropped = ImageCleaner().cleanScan(cropped)
          emitter.onSuccess(Pair<Mat, Mat>(cropped, savedCleanCropped))
        })
      })
      .observeOn(Schedulers.io())
      // Save cropped and cleaned versions
      .flatMap(
        { matPair ->
          Single.create<ScanPage>(
            { emitter ->
            Logger.logger.log("SAVING CROP ON THREAD: " + Thread.currentThread().name)
            val file1 = File(scanData.getFilePath(3))
            val file2 = File(scanData.getFilePath(4))
            try {
              if (file1.exists()) {
                file1.delete()
              }
              if (file2.exists()) {
                file2.delete()
              }
              cryptoUtils.encryptImage(scanData.getFilePath(3), matPair.first)
              cryptoUtils.encryptImage(scanData.getFilePath(4), matPair.second)
              emitter.onSuccess(scanData)
            } catch (e: Exception) {
              e.printStackTrace()
              emitter.onError(e)
            }
          })
        },
      )
      .flatMap { data -> scansDatabase.upsertScan(data) }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Closes both stores; every data method here goes through them.
   */
  public fun release() {
    docsDatabase.close()
    scansDatabase.close()
  }

  /**
   * The image is loaded, searched for a document outline on the computation scheduler, and
   * returned with a Bitmap on the main thread.
   */
  public fun detectOutlineFromFile(
    filePath: String
  ): Single<ProcessedResult> {
    return getMatFromFile(filePath)
      .observeOn(Schedulers.computation())
      .flatMap({ mat ->
        Single.create<ProcessedResult>(
          { emitter ->
            try {
              Logger.logger.log(
                "DETECTING OUTLINE ON THREAD:" + Thread.currentThread().name
              )
              val result = ProcessedResult()
              val detection = documentDetector.detect(mat, true)
              result.detected = detection != null
              if (detection != null) {
                // The outline is taken from detection.scaled() and stored as the polygon's points
                // in that order.
                val detectedInScaledSpace = detection.scaled()
                val polygon = CropPolygon().apply {
                  this.points = detectedInScaledSpace.outline().toTypedArray()
                }
                result.polygon = polygon
              } else {
                result.polygon = getDefaultCrop(mat)
              }
              // swap the colour channel order before converting to a Bitmap
              Imgproc.cvtColor(mat, mat, 4)
              result.bitmap = mat.toBitmap()
              emitter.onSuccess(result)
            } catch (e: Exception) {
              emitter.onError(e)
            }
          })
      })
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Example without an external path: a document named Report maps to scansDirectory +
   * "/Report.pdf"; a null externalPath gives "".
   */
  private fun getDocPath(docData: Document): String {
    return if (docData.hasExternalPath()) {
      docData.externalPath ?: ""
    } else {
      scansDirectory + "/" + docData.name + ".pdf"
    }
  }

  /**
   * Insets each side by 10%. With cols() = 1000 and rows() = 800 the corners are (100,80), (900,80),
   * (900,720) and (100,720).
   */
  public fun getDefaultCrop(mat: Mat): CropPolygon {
    val origWidth = mat.cols()
    val origHeight = mat.rows()
    val polygon = CropPolygon().apply {
      this.points = arrayOf(
        Point2(0.1 * origWidth, 0.1 * origHeight), // top-left
        Point2(0.9 * origWidth, 0.1 * origHeight), // top-right
        Point2(0.9 * origWidth, 0.9 * origHeight), // bottom-right
        Point2(0.1 * origWidth, 0.9 * origHeight), // bottom-left
      )
    }
    return polygon
  }

  /**
   * The source is processedImage when cached, else slot 4 when filterCleanCrop is one, else slot
   * 3; the first load caches it, so later filter changes avoid reading the file again.
   */
  public fun getFilteredBitmap2(scanData: ScanPage): Single<Bitmap> {
    val getMat: Single<Mat> =
      scanData.processedImage?.let { Single.just(it) }
        ?: getMatFromFile(
          if (scanData.filterCleanCrop.isOne()) {
            scanData.getFilePath(4)
          } else {
            scanData.getFilePath(3)
          }
        )
    return getMat
      .observeOn(Schedulers.computation())
      .flatMap({ originalMat ->
        if (scanData.processedImage == null) scanData.processedImage = originalMat
        Single.create<Bitmap>(
          { emitter ->
            try {
              Logger.logger.log("FILTERING ON THREAD: " + Thread.currentThread().name)
              // Each call filters the unchanged cached source, so changing filterFactor or
              // filterType never builds on an earlier result.
              val filteredMat =
                documentFilter.filter(scanData.filterFactor.toDouble(), scanData.filterType, originalMat)
              val fBitmap = filteredMat.toBitmap()
              // The previous filtered mat is released before being replaced, so only the latest
              // result stays in scanData.image.
              scanData.image?.release()
              scanData.image = filteredMat
              emitter.onSuccess(fBitmap)
            } catch (e: Exception) {
              emitter.onError(e)
            }
          })
      })
      .observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Uses the slot 2 thumbnail; only filterType 1 gets converted, into a separate mat, and the
   * loaded mat is released once the bitmap is made.
   */
  public fun loadFilteredBitmap(scanData: ScanPage): Single<Bitmap> {
    return getMatFromFile(scanData.getFilePath(2))
      .observeOn(Schedulers.computation())
      .flatMap({ originalMat ->
        Single.create<Bitmap>({ emitter ->
          if (scanData.filterType != 1) {
            emitter.onSuccess(originalMat.toBitmap())
          } else {
            val compatibleMat: Mat =
              Mat.zeros(originalMat.size(), originalMat.type())
            Imgproc.cvtColor(
              originalMat,
              compatibleMat, // destination mat
              4, // conversion code
            )
            emitter.onSuccess(compatibleMat.toBitmap())
            compatibleMat.release()
          }
          originalMat.release()
        })
      })
      .observeOn(AndroidSchedulers.mainThread())
  }

  public fun importPdfFromResult(
    context: Context,
    data: Intent,
    resultCode: Int,
    docData: Document,
  ): Single<Document> {
    val uri = data.getData()
    // A cancelled pick or a missing data URI fails with NotAPdfException without touching any
    // files.
    if (resultCode == Activity.RESULT_OK && uri != null) {
      return importPdf(context, uri, docData)
    } else {
      return Single.error(NotAPdfException())
    }
  }

  public fun createPdfPickerIntent(): Intent {
    var intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.setType("application/pdf") // Set the MIME type for PDF
    intent.addCategory(Intent.CATEGORY_OPENABLE) // Only show openable files
    // Create a chooser intent to present the file picker
    intent =
      Intent.createChooser(
        intent,
        application.getString(R.string.choose_pdf_file),
      )
    return intent
  }

  /**
   * GET_CONTENT is the main choice and the MediaStore PICK intent is added as an extra initial
   * option in the same chooser.
   */
  public fun createImagePickerIntent(): Intent {
    val getContentIntent =
      Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }

    val pickIntent =
      Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
        type = "image/*"
      }

    return Intent.createChooser(getContentIntent, "Select Image").apply {
      putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(pickIntent))
    }
  }

  /**
   * Loads slots 3 and 4 through readMatFromPath, releases the old processedImage, keeps the mat
   * chosen by filterCleanCrop as the new processedImage and releases the other.
   */
  public fun loadFinalBitmap(scanData: ScanPage): Single<Bitmap> {
    return Single.create<Mat>({ emitter ->
      // cropped image
      val lastMat = readMatFromPath(scanData.getFilePath(3))
      // cleaned cropped image
      val cleanMat = readMatFromPath(scanData.getFilePath(4))

      scanData.processedImage?.release()

      val resultMat =
        if (scanData.filterCleanCrop.isOne()) {
          scanData.processedImage = cleanMat
          lastMat?.release()
          cleanMat
        } else {
          scanData.processedImage = lastMat
          cleanMat?.release()
          lastMat
        }

      // This converts processedImage itself, because resultMat and processedImage are the same
      // object.
      Imgproc.cvtColor(resultMat, resultMat, 4)
      if (resultMat != null) {
        emitter.onSuccess(resultMat)
      } else {
        emitter.onError(Throwable("mat cannot be null"))
      }
    })
      // apply the filter and save the final image
      .flatMap { getFinalMat(scanData) }
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.computation())
      .flatMap { mat -> mat.toBitmapSingle() }
      .observeOn(AndroidSchedulers.mainThread())
  }

  public fun getPendingDocsByGuid(guid: String): Single<List<Document>> =
    docsDatabase.getPendingDocs(guid)

  public fun getDocsByGuidSorted(guid: String): Single<List<Document>> =
    docsDatabase.getSortedDocs(guid)

  /**
   * Both loan arguments may be null and are passed to the store unchanged.
   */
  public fun getDocsByGuidAndLoans(
    guid: String,
    loanAppGuid: String?,
    loanGuid: String?,
  ): Single<List<Document>> = docsDatabase.getDocs(guid, loanAppGuid, loanGuid)

  /**
   * The filtered mat is saved only when both cols() and rows() are positive; the value passed on is
   * scanData.image as set by getFilteredBitmap2.
   */
  public fun getFinalMat(scanData: ScanPage): Single<Mat> {
    return getFilteredBitmap2(scanData).map {
      // saveScanImages may change a 3-channel image in place, so the returned mat can differ in
      // channel order from the bitmap emitted in getFilteredBitmap2.
      scanData.image?.let {
        Logger.logger.log("SAVING FINAL ON THREAD: " + Thread.currentThread().name)
        if (it.cols() > 0 && it.rows() > 0) {
          saveScanImages(it, scanData)
        }
      }
      scanData.image
    }
  }

  public fun getDocsByLoans(loanAppGuid: String?, loanGuid: String?): Single<List<Document>> =
    docsDatabase.getDocsByLoans(loanAppGuid, loanGuid)

  public fun upsertDocData(docData: Document): Single<Document> =
    docsDatabase.save(docData)

  /**
   * Completes on the first true; because the subject replays its latest value, it completes at
   * once when the last save has already drained, and waits while the latest value is false.
   */
  public fun observeFinalSaves(): Completable =
    RxSchedulers.completableFromEmitter { emitter ->
      finalSaveSubject.filter({ v -> v }).take(1).subscribe { emitter.onComplete() }
    }

  public fun deleteDocumentCompletable(docData: Document): Completable =
    docsDatabase.delete(docData)

  public fun deleteScan(scanData: ScanPage): Completable =
    scansDatabase.delete(scanData)

  public fun getScansForDoc(docId: Long): Single<List<ScanPage>> =
    scansDatabase.getScansForDoc(docId)

  public fun getScanById(pageId: Long): Single<ScanPage> =
    scansDatabase.getScanById(pageId)

  public fun getAllDocs(): Single<List<Document>> =
    docsDatabase.getAllDocs()

  @JvmName("scansDirectoryPath")
  public fun getScansDirectory(): String = scansDirectory

  /**
   * Decrypting and decoding run on the thread that subscribes; callers then move the result with
   * observeOn.
   */
  public fun getMatFromFile(filepath: String): Single<Mat> {
    return RxSchedulers.singleFromEmitter<Mat> { emitter ->
      Logger.logger.log("GETTING MAT ON THREAD: " + Thread.currentThread().name)
      val mat = cryptoUtils.loadImage(filepath)
      // Only a mat with both cols() and rows() equal to zero is treated as unreadable.
      if (mat.cols() == 0 && mat.rows() == 0) {
        emitter.onError(Throwable("Could not read file."))
      } else {
        emitter.onSuccess(mat)
      }
    }
  }

  /**
   * File URIs use their last path segment; content URIs try the title column, then the display
   * name. Any exception is printed and the name falls back to a localized default.
   */
  private fun attemptNameExtract2(context: Context, uri: Uri): Single<String> {
    return RxSchedulers.singleFromEmitter<String> { emitter ->
      // Determine base name
      var name: String? = null
      try {
        when (uri.getScheme()) {
          ContentResolver.SCHEME_FILE -> name = uri.getLastPathSegment()
          ContentResolver.SCHEME_CONTENT -> {
            val proj = arrayOf("title", MediaStore.MediaColumns.DISPLAY_NAME)
            val cursor = application.getContentResolver().query(uri, proj, null, null, null)
            if (cursor != null && cursor.getCount() != 0) {
              cursor.moveToFirst()
              name = readColumnValue("title", cursor)
              if (name.isNullOrEmpty()) {
                name = readColumnValue(MediaStore.MediaColumns.DISPLAY_NAME, cursor)
              }
            }
            cursor?.close()
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }

      if (name == null)
        name =
          context.getString(R.string.unnamed_document)

      // A ".pdf" ending is cut and the name is accepted: "Statement.pdf" gives "Statement". The
      // check is case-sensitive, so "A.PDF" goes on to the MIME check.
      if (name.endsWith(".pdf")) {
        name = name.substring(0, name.length - 4)
        emitter.onSuccess(name)
        return@singleFromEmitter
      } else {
        val mimeType = context.getContentResolver().getType(uri)
        val extension: String? =
          MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        // Without that ending, the type from the content resolver must map to pdf, png, jpg or
        // jpeg; otherwise NotAPdfException.
        if (extension == "pdf" || extension == "png" || extension == "jpg" || extension == "jpeg") {
          emitter.onSuccess(name)
          return@singleFromEmitter
        } else {
          emitter.onError(NotAPdfException())
          return@singleFromEmitter
        }
      }
    }
  }
}

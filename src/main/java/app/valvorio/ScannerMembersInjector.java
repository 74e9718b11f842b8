/*
 * Two static setters write a DocumentUploader into scanTransporter and a ScannerUtils into
 * scannerUtils on a ValvoRioViewModel in this package.
 */
package app.valvorio;

import app.di.scanner.DocumentUploader;

import com.ralmetia.scanner.utils.ScannerUtils;

public final class ScannerMembersInjector {

    public static void setMessageSink(ValvoRioViewModel instance, DocumentUploader messageSink) {
        instance.scanTransporter = messageSink;
    }

    public static void setScannerUtils(ValvoRioViewModel instance, ScannerUtils scannerUtils) {
        instance.scannerUtils = scannerUtils;
    }
}

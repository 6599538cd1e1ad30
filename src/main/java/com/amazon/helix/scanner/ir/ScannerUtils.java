package com.amazon.helix.scanner.ir;

import android.content.Context;

import com.symbol.emdk.EMDKManager;
import com.symbol.emdk.EMDKResults;
import com.symbol.emdk.barcode.Scanner;
import com.symbol.emdk.barcode.ScannerConfig;
import com.symbol.emdk.barcode.ScannerException;

import timber.log.Timber;

/**
 * Utility methods for working with the IR scanner.
 */
final class ScannerUtils {

    // The time after starting a "beam", for the trigger for the scanner to disengage. Set to 0 to immediately turn it
    // off on trigger release.
    private static final int BEAM_TIMER = 0;

    private ScannerUtils() {
    }

    /**
     * Makes initial attempt at creating an emdk instance.
     *
     * @param emdkListener the callback for the initialization
     */
    public static void initialize(Context context, EMDKManager.EMDKListener emdkListener) {
        // The manager arrives later through emdkListener.onOpened. Only an immediate failure is
        // reported here, and it is logged without any retry.
        EMDKResults results = EMDKManager.getEMDKManager(context, emdkListener);
        if (results.statusCode == EMDKResults.STATUS_CODE.FAILURE) {
            Timber.e("Failed to create EMDKManager: %s", results.getExtendedStatusMessage());
        }
    }

    /**
     * Configures the IR scanner.
     *
     * @throws ScannerException failed to configure scanner
     */
    public static void configureScanner(Scanner scanner) throws ScannerException {
        try {
            Timber.i("Initializing scanner configuration...");
            // Changes made to this config take effect only when setConfig is called below. Any
            // ScannerException from these steps is logged and rethrown unchanged.
            ScannerConfig config = scanner.getConfig();

            // Enable the most popular symbologies.
            config.decoderParams.ean8.enabled = true;
            config.decoderParams.ean13.enabled = true;
            config.decoderParams.code11.enabled = true;
            config.decoderParams.code39.enabled = true;
            config.decoderParams.code93.enabled = true;
            config.decoderParams.code128.enabled = true;

            // And some others.
            config.decoderParams.aztec.enabled = true;
            config.decoderParams.canadianPostal.enabled = true;
            config.decoderParams.codaBar.enabled = true;
            config.decoderParams.compositeAB.enabled = true;
            config.decoderParams.compositeC.enabled = true;
            config.decoderParams.dataMatrix.enabled = true;
            config.decoderParams.microPDF.enabled = true;
            config.decoderParams.microQR.enabled = true;
            config.decoderParams.pdf417.enabled = true;
            config.decoderParams.qrCode.enabled = true;
            config.decoderParams.upca.enabled = true;
            config.decoderParams.upce0.enabled = true;
            config.decoderParams.upce1.enabled = true;
            config.decoderParams.us4State.enabled = true;
            config.decoderParams.usPostNet.enabled = true;

            // Disable MaxiCode.
            config.decoderParams.maxiCode.enabled = false;

            // Configure UPC-E to be reported as UPC-A so that we only have to parse one UPC variant.
            config.decoderParams.upce0.preamble = ScannerConfig.Preamble.SYS_CHAR;
            config.decoderParams.upce0.reportCheckDigit = true;
            config.decoderParams.upce0.convertToUpca = true;
            config.decoderParams.upce1.preamble = ScannerConfig.Preamble.SYS_CHAR;
            config.decoderParams.upce1.reportCheckDigit = true;
            config.decoderParams.upce1.convertToUpca = true;

            // Disable emdk scanner feedback.
            config.scanParams.decodeAudioFeedbackUri = null;

            // The timer defines the time the emitters are active before they turn off.
            config.readerParams.readerSpecific.imagerSpecific.beamTimer = BEAM_TIMER;
            // With continuous scan off, each read() yields a single decode, and the next barcode
            // needs another read().
            config.readerParams.readerSpecific.imagerSpecific.continuousRead.isContinuousScan = false;

            scanner.setConfig(config);
        } catch (ScannerException e) {
            Timber.e(e, "Error initializing scanner configuration");
            // Rethrown so that connectScanner can release everything and schedule a delayed retry.
            throw e;
        }
    }
}

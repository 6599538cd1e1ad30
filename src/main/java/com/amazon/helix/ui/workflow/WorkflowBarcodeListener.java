package com.amazon.helix.ui.workflow;

import com.amazon.helix.scanner.barcode.BarcodeListener;
import com.amazon.helix.scanner.barcode.ResultBarcode;
import com.amazon.helix.workflow.validation.PickupCodeValidator;

import io.reactivex.functions.Consumer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import lombok.NonNull;

import org.apache.commons.lang.StringUtils;

import timber.log.Timber;

/**
 * This class will create and start a thread that will read
 * barcodes from the queue. Every time a new barcode has been detected, this class will add it to the queue
 * from which it will later be read and passed to the processing strategy.
 * <p>
 * Note that this class also logs whether the detected code has the pickup code format.
 */
public class WorkflowBarcodeListener implements BarcodeListener {

    private static final String prefix = "AZ";
    private static final String postfix = "LK";
    private static final String character_A = "A";
    private Consumer<String> processingStrategy;
    private PickupCodeValidator pickupCodeValidator;

    private Thread queueReaderThread;
    private BlockingQueue<ResultBarcode> barcodeBlockingQueue = new LinkedBlockingQueue<>();


    /**
     * Both fields must be set before the reader thread starts, because the thread reads
     * processingStrategy as soon as a barcode arrives.
     */
    public WorkflowBarcodeListener(@NonNull Consumer<String> processingStrategy, @NonNull PickupCodeValidator pickupCodeValidator) {
        if (processingStrategy == null) {
            throw new IllegalArgumentException("processingStrategy is null");
        }

        if (pickupCodeValidator == null) {
            throw new IllegalArgumentException("pickupCodeValidator is null");
        }

        this.pickupCodeValidator = pickupCodeValidator;
        this.processingStrategy = processingStrategy;

        createAndStartQueueThreadListener();
    }

    public void stop() {
        Timber.d("Interrupting listening queue thread.");
        queueReaderThread.interrupt();
    }

    private void createAndStartQueueThreadListener() {
        queueReaderThread = new Thread(() -> {
            try {
                // An exception from processingStrategy is logged and the loop goes on with the
                // next barcode. An interrupt from stop() ends this thread for good.
                while (true) {
                    ResultBarcode barcode = barcodeBlockingQueue.take();
                    try {
                        processingStrategy.accept(barcode.barcodeText);
                    } catch (InterruptedException e) {
                        throw e;
                    } catch (Exception e) {
                        Timber.e(e, "Exception while processing barcode in WorkflowBarcodeListener : ");
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Exception in thread WorkflowBarcodeListener : ");
            }
        });
        queueReaderThread.start();
    }


    @Override
    public void onBarcodeScan(ResultBarcode barcode) {
        // The format is checked on the raw text, before the wrapper is stripped.
        Timber.i("New barcode detected: %s. Is valid format: %s", barcode, pickupCodeValidator.isValidPickupCodeFormat(barcode.barcodeText));
        ResultBarcode decodedBarcode = decodeIdentifier(barcode);

        // The queue is unbounded, so add never blocks the scanning caller.
        barcodeBlockingQueue.add(decodedBarcode);
    }

    // Strips the "AZ...LK" or "A...A" wrapper from the barcode text, if present.
    private ResultBarcode decodeIdentifier(ResultBarcode barcode)
    {
        String barcodeText = barcode.barcodeText;

        // AZ...LK is tried first, so "AZ123LK" gives "123" and "A123A" gives "123", but "AZ123A"
        // falls to the second rule and gives "Z123". A lone "A" becomes empty.
        if (barcodeText.startsWith(prefix) && barcodeText.endsWith(postfix)) {
            barcodeText = StringUtils.removeEnd(StringUtils.removeStart(barcodeText, prefix), postfix);
        }
        else if (barcodeText.startsWith(character_A) && barcodeText.endsWith(character_A)) {
            barcodeText = StringUtils.removeEnd(StringUtils.removeStart(barcodeText, character_A), character_A);
        }

        return new ResultBarcode(barcodeText);
    }
}

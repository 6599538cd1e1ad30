/** Stand-in for the Zebra EMDK's ScannerConfig: the symbologies, feedback and imager settings of a scanner. */
package com.symbol.emdk.barcode;

public class ScannerConfig {
    public final DecoderParams decoderParams = new DecoderParams();
    public final ScanParams scanParams = new ScanParams();
    public final ReaderParams readerParams = new ReaderParams();

    public enum Preamble {
        NONE,
        SYS_CHAR
    }

    public static class Decoder {
        /**
         * Each decoder here starts disabled, unlike a device, whose scanner config has common
         * symbologies such as EAN-13 and Code 128 enabled.
         */
        public boolean enabled;
    }

    public static class UpcEDecoder extends Decoder {
        public Preamble preamble = Preamble.NONE;
        public boolean reportCheckDigit;
        public boolean convertToUpca;
    }

    public static class DecoderParams {
        public final Decoder ean8 = new Decoder();
        public final Decoder ean13 = new Decoder();
        public final Decoder code11 = new Decoder();
        public final Decoder code39 = new Decoder();
        public final Decoder code93 = new Decoder();
        public final Decoder code128 = new Decoder();
        public final Decoder aztec = new Decoder();
        public final Decoder canadianPostal = new Decoder();
        public final Decoder codaBar = new Decoder();
        public final Decoder compositeAB = new Decoder();
        public final Decoder compositeC = new Decoder();
        public final Decoder dataMatrix = new Decoder();
        public final Decoder microPDF = new Decoder();
        public final Decoder microQR = new Decoder();
        public final Decoder pdf417 = new Decoder();
        public final Decoder qrCode = new Decoder();
        public final Decoder upca = new Decoder();
        public final UpcEDecoder upce0 = new UpcEDecoder();
        public final UpcEDecoder upce1 = new UpcEDecoder();
        public final Decoder us4State = new Decoder();
        public final Decoder usPostNet = new Decoder();
        public final Decoder maxiCode = new Decoder();
    }

    public static class ScanParams {
        public String decodeAudioFeedbackUri;
    }

    public static class ReaderParams {
        public final ReaderSpecific readerSpecific = new ReaderSpecific();
    }

    public static class ReaderSpecific {
        public final ImagerSpecific imagerSpecific = new ImagerSpecific();
    }

    public static class ImagerSpecific {
        public int beamTimer;
        public final ContinuousRead continuousRead = new ContinuousRead();
    }

    public static class ContinuousRead {
        public boolean isContinuousScan;
    }
}

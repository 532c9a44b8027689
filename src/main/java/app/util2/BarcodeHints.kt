/*
 * Builds fixed ZXing decode-hint maps that differ only in the POSSIBLE_FORMATS list. Every map is
 * filled by putHints, so each one also carries TRY_HARDER and a UTF-8 character set. The four
 * EnumMap properties start empty and are filled in init. qrHints and code128Hints are filled while
 * they are initialized, through createHints. Callers of qrHints and getAllHints receive the stored
 * map objects themselves, not copies.
 */
package app.util2

import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import java.util.Collections
import java.util.EnumMap

object BarcodeHints {
    private val allFormatsHints =
        EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)

    private val code128Hints =
        createHints(
            BarcodeFormat.CODE_128
        )
    val qrHints =
        createHints(
            BarcodeFormat.QR_CODE
        )
    private val linearHints =
        EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
    private val matrixHints =
        EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
    private val productHints =
        EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block sees the
     * maps declared above. Moving it above those declarations would make it touch them before they
     * are assigned.
     */
    init {
        putHints(
            allFormatsHints,
            getAllFormats()
        )
        putHints(
            linearHints,
            getLinearFormats()
        )
        putHints(
            matrixHints,
            getMatrixFormats()
        )
        putHints(
            productHints,
            getProductFormats()
        )
    }

    private fun putHints(
        map: MutableMap<DecodeHintType, Any>,
        codeFormats: List<BarcodeFormat>
    ) {
        // ZXing readers treat this collection as the set of formats to try, so a shorter list
        // means fewer decoders are attempted.
        map[DecodeHintType.POSSIBLE_FORMATS] =
            codeFormats
        // TRY_HARDER asks ZXing to search longer for a code, and CHARACTER_SET names UTF-8 as the
        // text encoding.
        map[DecodeHintType.TRY_HARDER] = true
        map[DecodeHintType.CHARACTER_SET] = "UTF-8"
    }

    /**
     * Makes a fresh map for exactly one format, and singletonOf makes its format list a fixed
     * one-element list.
     */
    private fun createHints(codeFormat: BarcodeFormat): Map<DecodeHintType, Any> {
        val hints: MutableMap<DecodeHintType, Any> =
            EnumMap(DecodeHintType::class.java)
        putHints(
            hints,
            singletonOf(codeFormat)
        )
        return hints
    }

    fun getAllHints(): Map<DecodeHintType, Any> {
        return allFormatsHints
    }

    /**
     * These seventeen formats are exactly the union of the linear and matrix lists below, which
     * share no entry. A format added to only one of those lists would be accepted by the narrower
     * map but not by this one.
     */
    private fun getAllFormats(): List<BarcodeFormat> {
        val formats = ArrayList<BarcodeFormat>()
        formats.add(BarcodeFormat.AZTEC)
        formats.add(BarcodeFormat.CODABAR)
        formats.add(BarcodeFormat.CODE_39)
        formats.add(BarcodeFormat.CODE_93)
        formats.add(BarcodeFormat.CODE_128)
        formats.add(BarcodeFormat.DATA_MATRIX)
        formats.add(BarcodeFormat.EAN_8)
        formats.add(BarcodeFormat.EAN_13)
        formats.add(BarcodeFormat.ITF)
        formats.add(BarcodeFormat.MAXICODE)
        formats.add(BarcodeFormat.PDF_417)
        formats.add(BarcodeFormat.QR_CODE)
        formats.add(BarcodeFormat.RSS_14)
        formats.add(BarcodeFormat.RSS_EXPANDED)
        formats.add(BarcodeFormat.UPC_A)
        formats.add(BarcodeFormat.UPC_E)
        formats.add(BarcodeFormat.UPC_EAN_EXTENSION)

        return formats
    }

    /**
     * This list has one matrix format and three linear ones, so it is a subset of neither list.
     */
    private fun getProductFormats(): List<BarcodeFormat> {
        val formats = ArrayList<BarcodeFormat>()
        formats.add(BarcodeFormat.QR_CODE)
        formats.add(BarcodeFormat.UPC_A)
        formats.add(BarcodeFormat.EAN_13)
        formats.add(BarcodeFormat.CODE_128)
        return formats
    }

    private fun getLinearFormats(): List<BarcodeFormat> {
        val formats = ArrayList<BarcodeFormat>()
        formats.add(BarcodeFormat.CODABAR)
        formats.add(BarcodeFormat.CODE_39)
        formats.add(BarcodeFormat.CODE_93)
        formats.add(BarcodeFormat.CODE_128)
        formats.add(BarcodeFormat.EAN_8)
        formats.add(BarcodeFormat.EAN_13)
        formats.add(BarcodeFormat.ITF)
        formats.add(BarcodeFormat.RSS_14)
        formats.add(BarcodeFormat.RSS_EXPANDED)
        formats.add(BarcodeFormat.UPC_A)
        formats.add(BarcodeFormat.UPC_E)
        formats.add(BarcodeFormat.UPC_EAN_EXTENSION)
        return formats
    }

    private fun getMatrixFormats(): List<BarcodeFormat> {
        val formats = ArrayList<BarcodeFormat>()
        formats.add(BarcodeFormat.AZTEC)
        formats.add(BarcodeFormat.DATA_MATRIX)
        formats.add(BarcodeFormat.MAXICODE)
        formats.add(BarcodeFormat.PDF_417)
        formats.add(BarcodeFormat.QR_CODE)
        return formats
    }

    private fun <T> singletonOf(o: T): List<T> {
        return Collections.singletonList(o)
    }
}

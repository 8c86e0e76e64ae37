// Stand-in for zxing's com.google.zxing.BarcodeFormat (shrunk name); d_2 maps it to the real one by name.
package d.k.f;

public enum a_2 {
    QR_CODE
}

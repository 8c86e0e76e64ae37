// Stand-in for zxing's com.google.zxing.EncodeHintType (shrunk name); d_2 maps it to the real one by name.
package d.k.f;

public enum c_2 {
    MARGIN
}

// Stand-in for zxing's com.google.zxing.common.BitMatrix (shrunk name); wraps the real matrix.
package d.k.f.g;

import com.google.zxing.common.BitMatrix;

public final class b {
    public final int a;
    public final int b;
    private final BitMatrix matrix;

    public b(BitMatrix matrix) {
        this.matrix = matrix;
        this.a = matrix.getWidth();
        this.b = matrix.getHeight();
    }

    public boolean a(int x, int y) {
        return matrix.get(x, y);
    }
}

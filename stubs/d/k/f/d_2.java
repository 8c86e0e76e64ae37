// Stand-in for zxing's com.google.zxing.MultiFormatWriter (shrunk name); the real zxing core writer does the encoding.
package d.k.f;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.EnumMap;
import java.util.Map;

public final class d_2 {
    public d.k.f.g.b a(String contents, a_2 format, int width, int height, Map<c_2, ?> hints) throws WriterException {
        Map<EncodeHintType, Object> real = new EnumMap<>(EncodeHintType.class);
        for (Map.Entry<c_2, ?> e : hints.entrySet()) {
            real.put(EncodeHintType.valueOf(e.getKey().name()), e.getValue());
        }
        return new d.k.f.g.b(new MultiFormatWriter().encode(contents, BarcodeFormat.valueOf(format.name()), width, height, real));
    }
}

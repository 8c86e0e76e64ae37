/*
 * Holds one process-wide AES key and IV and uses them to turn strings into AES/CBC/PKCS5-padded
 * bytes and back. initKeys must run first: it reads the pair from a file in the given directory,
 * or makes and saves a new random pair, and puts it in the shared keyAndIv field that both encrypt
 * and decrypt read. Until then, and on any failure, both methods log the error and return null.
 */
package app.vpn;

import android.annotation.SuppressLint;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.vpn.core.util.TagLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    @NonNull
    public static final Random random = new SecureRandom();

    @Nullable
    public static Pair<String, String> keyAndIv;

    public static final Charset utf8Charset = Charset.forName("UTF-8");

    @NonNull
    public static final TagLogger logger = new TagLogger("Ntv");

    @Nullable
    public static String decrypt(@NonNull byte[] payload) {
        try {
            if (keyAndIv != null) {
                // Decryption only works on bytes that encrypt made with the same stored pair,
                // since both build key and IV from keyAndIv in the same way; with a different pair
                // it usually fails on padding and returns null.
                IvParameterSpec ivec = new IvParameterSpec(keyAndIv.second.getBytes(utf8Charset));
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyAndIv.first.getBytes(utf8Charset), "AES"), ivec);
                byte[] decrypted = cipher.doFinal(payload);
                return new String(decrypted, utf8Charset);
            }
        } catch (Throwable e) {
            logger.error(e);
        }
        return null;
    }

    @SuppressLint("TrulyRandom")
    @Nullable
    public static byte[] encrypt(@NonNull String payload) {
        try {
            if (keyAndIv != null) {
                IvParameterSpec ivec = new IvParameterSpec(keyAndIv.second.getBytes(utf8Charset));
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyAndIv.first.getBytes(utf8Charset), "AES"), ivec);
                return cipher.doFinal(payload.getBytes(utf8Charset));
            }
        } catch (Throwable e) {
            logger.error(e);
        }
        return null;
    }

    /**
     * Loads the key and IV from the "rndseq" file in the given directory,
     * generating and storing new random ones when the file does not exist.
     */
    public static void initKeys(@NonNull File dir) {
        File config = new File(dir, "rndseq");
        byte[] key = new byte[32];
        byte[] ivec = new byte[16];
        if (!config.exists()) {
            for (int i = 0; i < 32; i++) {
                // Each byte is one of the 26 lowercase letters chosen by the SecureRandom; for
                // example, nextInt returning 2 gives 'c'.
                key[i] = (byte) "abcdefghijklmnopqrstuvwxyz".charAt(Math.abs(random.nextInt(26)));
            }
            for (int i = 0; i < 16; i++) {
                ivec[i] = (byte) "abcdefghijklmnopqrstuvwxyz".charAt(Math.abs(random.nextInt(26)));
            }
            // If writing fails, the error is only logged and the new pair is still installed
            // below, so this process keeps working but a later run finds no file and generates a
            // different pair.
            try {
                FileOutputStream fos = new FileOutputStream(config);
                fos.write(key);
                fos.write(ivec);
                fos.flush();
                fos.close();
            } catch (Throwable e) {
                logger.error(e);
            }
        } else {
            try {
                FileInputStream fis = new FileInputStream(config);
                fis.read(key);
                fis.read(ivec);
                fis.close();
            } catch (Throwable e) {
                logger.error(e);
            }
        }
        keyAndIv = Pair.create(new String(key, Charset.forName("UTF-8")), new String(ivec, utf8Charset));
        Log.d("Ntv", "i");
    }
}

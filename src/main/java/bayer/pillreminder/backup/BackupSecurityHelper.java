/*
 * Encrypts and decrypts backup streams with AES in CBC mode, using a key derived by PBKDF2 from a
 * password built into the class and a per-backup salt. Callers create a fresh salt and IV for each
 * backup, build a cipher from them, and pass it with the streams to encrypt or decrypt. Decryption
 * needs the same salt and IV used for encryption.
 */
package bayer.pillreminder.backup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class BackupSecurityHelper {

    /**
     * Key derivation is the same in both directions, so a cipher from getDecryptionCypher given
     * the same salt and IV reverses this one.
     */
    public Cipher getEncryptionCypher(byte[] appSalt, byte[] iv) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance(getCipherKey());
        cipher.init(Cipher.ENCRYPT_MODE, getSecret(appSalt), new IvParameterSpec(iv));

        return cipher;
    }

    public Cipher getDecryptionCypher(byte[] appSalt, byte[] iv) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {
        Cipher cipher = Cipher.getInstance(getCipherKey());
        cipher.init(Cipher.DECRYPT_MODE, getSecret(appSalt), new IvParameterSpec(iv));

        return cipher;
    }

    public byte[] getNewSalt() {
        SecureRandom random = new SecureRandom();
        // 256 random bytes from SecureRandom; a new salt for each backup gives each backup its own
        // derived key.
        byte[] salt = new byte[256];
        random.nextBytes(salt);
        return salt;
    }

    private char[] getAppPassword() {
        return "BACKUP_PASSWORD_PLACEHOLDER".toCharArray();
    }

    // Derives the AES key from the app password and the backup's salt
    private SecretKeySpec getSecret(byte[] appSalt) {
        // 31 PBKDF2 iterations with a 256-bit key length, so the AES key is 32 bytes.
        PBEKeySpec password = new PBEKeySpec(getAppPassword(),
                appSalt,
                31,
                256);
        SecretKeyFactory f = null;
        try {
            f = SecretKeyFactory.getInstance(getSecretKey());
            SecretKey key = f.generateSecret(password);
            byte[] aesKey = key.getEncoded();

            SecretKeySpec keyS = new SecretKeySpec(aesKey, "AES");
            return keyS;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        // Reached only when the algorithm or key spec fails; the error is just printed and null is
        // returned.
        return null;
    }

    public byte[] getNewInitializationVector() {
        SecureRandom random = new SecureRandom();
        // 16 bytes, the AES block size that CBC needs for its IV.
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        return iv;
    }

    /**
     * Closing cipherOut finishes the cipher and writes the last padded block, so the output is
     * complete only after the finally runs. All streams, including the caller's in and out, are
     * closed here.
     */
    public void encrypt(InputStream in, OutputStream out, Cipher cipher) throws IOException {
        int bufSize = 1024;
        byte[] buffer = new byte[bufSize];

        CipherOutputStream cipherOut = new CipherOutputStream(out, cipher);
        try {
            int len;
            while ((len = in.read(buffer)) >= 0) {
                cipherOut.write(buffer, 0, len);
            }

            cipherOut.flush();
        } finally {
            try {
                cipherOut.close();
                out.close();
            } finally {
                in.close();
            }
        }
    }

    public void decrypt(InputStream in, OutputStream out, Cipher cipher) throws IOException {
        int len;
        int bufSize = 1024;
        byte[] buffer = new byte[bufSize];

        CipherInputStream cipherStream = new CipherInputStream(in, cipher);
        try {
            // Stops once the cipher stream reports no more data; the final block is unpadded as
            // the stream ends, and all streams are then closed, including the caller's.
            while ((len = cipherStream.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }

            out.flush();
        } finally {
            try {
                cipherStream.close();
                in.close();
            } finally {
                out.close();
            }
        }
    }


    private String getCipherKey() {
        return "AES/CBC/PKCS7Padding";
    }

    private String getSecretKey() {
        return "PBKDF2WithHmacSHA1";
    }
}

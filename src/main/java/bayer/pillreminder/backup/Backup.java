/*
 * Describes one stored backup: its id, name, whether it was made automatically, creation time,
 * URL, database version, and the salt and IV as Base64 text. It can travel between Android
 * components as a Parcelable and be mapped by Gson and Firestore, with the BKUP_ constants naming
 * its stored properties. Byte-array accessors convert the salt and IV to and from their string
 * form.
 */
package bayer.pillreminder.backup;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.firebase.firestore.Exclude;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class Backup implements Parcelable {
    public static final String EXTRA_BKUP_BACKUP = "backup";
    /**
     * Each BKUP_ constant matches the name a field is serialized under, including "autoBackup" for
     * isAutoBackup.
     */
    public static final String BKUP_ID = "id";
    public static final String BKUP_NAME = "name";
    public static final String BKUP_IS_AUTO_BACKUP = "autoBackup";
    public static final String BKUP_CREATION_TIME = "creationTime";
    public static final String BKUP_CREATION_TIME_READABLE = "creationTimeReadable";
    public static final String BKUP_URL = "url";
    public static final String BKUP_DB_VERSION = "databaseVersion";
    public static final String BKUP_SALT = "salt";
    public static final String BKUP_IV = "iv";

    private String id;
    private String name;
    /**
     * Without this annotation Gson would use the field name "isAutoBackup"; with it the name
     * matches BKUP_IS_AUTO_BACKUP.
     */
    @SerializedName("autoBackup")
    private boolean isAutoBackup;
    private long creationTime;
    private String creationTimeReadable;
    private String url;
    private int databaseVersion;
    private String salt;
    private String iv;

    public Backup(String name, boolean isAutoBackup, long millis, String creationTimeReadable, String url, int databaseVersion, byte[] salt, byte[] iv) {
        // Each constructed backup gets a fresh random UUID as its id, which setId can later
        // replace.
        this.id = UUID.randomUUID().toString();
        this.name = name;
        this.isAutoBackup = isAutoBackup;
        this.creationTime = millis;
        this.creationTimeReadable = creationTimeReadable;
        this.url = url;
        this.databaseVersion = databaseVersion;

        // Salt and IV are stored as Base64 without line breaks, so a 16-byte IV becomes a
        // 24-character string; null arrays become empty strings.
        this.salt = salt != null ? Base64.encodeToString(salt, Base64.NO_WRAP) : "";
        this.iv = iv != null ? Base64.encodeToString(iv, Base64.NO_WRAP) : "";
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, with databaseVersion before
     * url; the two methods must change together, or values land in the wrong fields.
     */
    public Backup(Parcel in) {
        id = in.readString();
        name = in.readString();
        // The boolean travels as an int: 1 for true, 0 for false.
        isAutoBackup = in.readInt() != 0;
        creationTime = in.readLong();
        creationTimeReadable = in.readString();
        databaseVersion = in.readInt();
        url = in.readString();
        salt = in.readString();
        iv = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public boolean isAutoBackup() {
        return isAutoBackup;
    }

    public void setAutoBackup(boolean autoBackup) {
        isAutoBackup = autoBackup;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public void setDatabaseVersion(int databaseVersion) {
        this.databaseVersion = databaseVersion;
    }

    public String getCreationTimeReadable() {
        return creationTimeReadable;
    }

    public void setCreationTimeReadable(String creationTimeReadable) {
        this.creationTimeReadable = creationTimeReadable;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    @Exclude
    public byte[] getSaltByteArray() {
        // An empty or null string yields null, so a backup built with a null salt comes back as
        // null rather than an empty array.
        return salt != null && salt.length() > 0 ? Base64.decode(salt, Base64.NO_WRAP) : null;
    }
    @Exclude
    public void setSaltByteArray(byte[] salt) {
        this.salt = salt != null ? Base64.encodeToString(salt, Base64.NO_WRAP) : "";
    }

    @Exclude
    public byte[] getIvByteArray() {
        // Follows the same rule as the salt: an empty or null string gives null.
        return iv != null && iv.length() > 0 ? Base64.decode(iv, Base64.NO_WRAP) : null;
    }
    @Exclude
    public void setIvByteArray(byte[] iv) {
        this.iv = iv != null ? Base64.encodeToString(iv, Base64.NO_WRAP) : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeInt(isAutoBackup ? 1 : 0);
        parcel.writeLong(creationTime);
        parcel.writeString(creationTimeReadable);
        parcel.writeInt(databaseVersion);
        parcel.writeString(url);
        parcel.writeString(salt);
        parcel.writeString(iv);
    }

    /**
     * Lets Android rebuild Backup objects, and arrays of them, from a Parcel through the Parcel
     * constructor.
     */
    public static final Creator CREATOR = new Creator<Backup>() {
        @Override
        public Backup createFromParcel(Parcel in) {
            return new Backup(in);
        }

        @Override
        public Backup[] newArray(int size) {
            return new Backup[size];
        }
    };
}

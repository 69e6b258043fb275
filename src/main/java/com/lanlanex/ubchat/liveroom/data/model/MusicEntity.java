/*
 * Holds one track's metadata, list state and playback state as mutable fields, with several
 * accessor pairs that alias the same field. writeToParcel and the Parcel constructor carry 25
 * values in a fixed order, and CREATOR lets Android rebuild the object from a Parcel.
 * uploadNickName and sizeStr are not in that sequence, so a copy read back from a Parcel has both
 * null.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A track passed between Android components by Parcel. Identity is the url alone, so two entries
 * with different ids but the same url count as one.
 */
public class MusicEntity implements Parcelable {

    /**
     * id and albumId are plain longs with no uniqueness check, and equality ignores them.
     */
    private long id;
    private long albumId;
    /**
     * Placeholder title and artist apply only to the no-arg constructor. The full constructor and
     * the Parcel constructor overwrite them, with null if null is given.
     */
    private String title = "未知歌名";
    private String artist = "未知歌手";
    /**
     * size is numeric, and its text form is kept separately in sizeStr; nothing here keeps the two
     * in step.
     */
    private long size;
    private String url;
    /**
     * toString prints musicFlag as isMusic, but it is stored and parceled as a plain int.
     */
    private int musicFlag;
    /**
     * duration and position are raw longs; no unit is fixed here, and neither is clamped to the
     * other.
     */
    private long duration;
    private String album;

    /**
     * Besides the Checked alias, isSelect also reads selected.
     */
    private boolean selected = false;
    private boolean downloaded;
    private int sortIndex;
    private boolean favorite = false;
    private String coverUrl;
    private String lyricUrl;
    /**
     * playMode and quality are stored ints, and any value is accepted.
     */
    private int playMode = 0;
    private int quality;
    private long position;
    /**
     * Defaults to false; setPlaying, setActive and setPlayStatus all write it.
     */
    private boolean playing = false;

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * sortIndex is stored and parceled but is not used by equals, hashCode or toString.
     */
    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getId() {
        return id;
    }

    /**
     * Changing id leaves equality and hashCode unchanged; only setUrl affects them.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMusicFlag() {
        return musicFlag;
    }

    public void setMusicFlag(int musicFlag) {
        this.musicFlag = musicFlag;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Leaves fields at their declared defaults: numbers 0, flags false, and strings other than
     * title and artist null.
     */
    public MusicEntity() {
    }

    /**
     * Takes the first 19 fields in declaration order. isAddMyList, addTime, uploadState,
     * uploadProgress, musicType, onlineMusic, uploadNickName and sizeStr stay at their defaults of
     * false, 0 or null.
     */
    public MusicEntity(long id, long albumId, String title, String artist, long size, String url, int musicFlag,
                       long duration, String album, boolean selected, boolean downloaded, int sortIndex, boolean favorite,
                       String coverUrl, String lyricUrl, int playMode, int quality, long position, boolean playing) {
        this.id = id;
        this.albumId = albumId;
        this.title = title;
        this.artist = artist;
        this.size = size;
        this.url = url;
        this.musicFlag = musicFlag;
        this.duration = duration;
        this.album = album;
        this.selected = selected;
        this.downloaded = downloaded;
        this.sortIndex = sortIndex;
        this.favorite = favorite;
        this.coverUrl = coverUrl;
        this.lyricUrl = lyricUrl;
        this.playMode = playMode;
        this.quality = quality;
        this.position = position;
        this.playing = playing;
    }

    /**
     * Prints only the first ten fields, and "MusicEntiry" is the literal text seen in logs.
     * Changing either can break log searches.
     */
    @Override
    public String toString() {
        return "MusicEntiry{" +
                "id=" + id +
                ", album_id=" + albumId +
                ", title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                ", size=" + size +
                ", url='" + url + '\'' +
                ", isMusic=" + musicFlag +
                ", duration=" + duration +
                ", album='" + album + '\'' +
                ", isSelect=" + selected +
                '}';
    }

    /**
     * Equality and hashCode both use only url, so the two stay consistent. Two entries with null
     * url are equal to each other, and changing url while the object sits in a HashSet or HashMap
     * loses it there.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // A null argument fails instanceof and returns false, and a subclass instance with the
        // same url counts as equal.
        if (!(o instanceof MusicEntity)) return false;

        MusicEntity entity = (MusicEntity) o;
        return Objects.equals(url, entity.url);
    }


    @Override
    public int hashCode() {
        // Objects.hash over one value is 31 plus url.hashCode(), so a null url hashes to 31.
        return Objects.hash(url);
    }


    /**
     * The Checked, Cached, Marked and Active pairs are aliases. They read and write the same
     * fields as selected, downloaded, favorite and playing.
     */
    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        selected = checked;
    }

    public boolean isCached() {
        return downloaded;
    }

    public void setCached(boolean cached) {
        downloaded = cached;
    }

    public boolean isMarked() {
        return favorite;
    }

    public void setMarked(boolean marked) {
        favorite = marked;
    }

    public boolean isActive() {
        return playing;
    }

    public void setActive(boolean active) {
        playing = active;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors; only longs, ints, bytes and strings are
        // written.
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field for field. Adding, removing or
     * reordering one side without the other shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.albumId);
        // writeString accepts null and readString gives null back, so a null title survives the
        // round trip.
        dest.writeString(this.title);
        dest.writeString(this.artist);
        dest.writeLong(this.size);
        dest.writeString(this.url);
        dest.writeInt(this.musicFlag);
        dest.writeLong(this.duration);
        dest.writeString(this.album);
        // Booleans are written as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sortIndex);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.coverUrl);
        dest.writeString(this.lyricUrl);
        dest.writeInt(this.playMode);
        dest.writeInt(this.quality);
        dest.writeLong(this.position);
        dest.writeByte(this.playing ? (byte) 1 : (byte) 0);
        // The list and upload fields come last; they are declared further down the class but
        // belong to the same ordered sequence.
        dest.writeByte(this.isAddMyList ? (byte) 1 : (byte) 0);
        dest.writeLong(this.addTime);
        dest.writeInt(this.uploadState);
        dest.writeInt(this.uploadProgress);
        dest.writeInt(this.musicType);
        dest.writeByte(this.onlineMusic ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Keep the two lists in step.
     */
    protected MusicEntity(Parcel in) {
        this.id = in.readLong();
        this.albumId = in.readLong();
        this.title = in.readString();
        this.artist = in.readString();
        this.size = in.readLong();
        this.url = in.readString();
        this.musicFlag = in.readInt();
        this.duration = in.readLong();
        this.album = in.readString();
        this.selected = in.readByte() != 0;
        this.downloaded = in.readByte() != 0;
        this.sortIndex = in.readInt();
        this.favorite = in.readByte() != 0;
        this.coverUrl = in.readString();
        this.lyricUrl = in.readString();
        // Whatever the Parcel holds replaces declared defaults such as playMode 0.
        this.playMode = in.readInt();
        this.quality = in.readInt();
        this.position = in.readLong();
        this.playing = in.readByte() != 0;
        this.isAddMyList = in.readByte() != 0;
        this.addTime = in.readLong();
        this.uploadState = in.readInt();
        this.uploadProgress = in.readInt();
        this.musicType = in.readInt();
        this.onlineMusic = in.readByte() != 0;
    }

    /**
     * Android looks up this public static final field by the name CREATOR, so renaming it stops
     * unparceling.
     */
    public static final Parcelable.Creator<MusicEntity> CREATOR = new Parcelable.Creator<MusicEntity>() {
        @Override
        public MusicEntity createFromParcel(Parcel source) {
            return new MusicEntity(source);
        }

        @Override
        public MusicEntity[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new MusicEntity[size];
        }
    };

    // 本地歌单与上传：是否已加入我的歌单、加入时间、上传状态（0 未传 1 上传中 2 成功 3 失败）与进度
    private boolean isAddMyList;
    /**
     * addTime is a raw long with no unit fixed here.
     */
    private long addTime;
    private int uploadState;
    private int uploadProgress;
    /**
     * musicType and onlineMusic are separate fields, and nothing here derives one from the other.
     */
    private int musicType;
    private boolean onlineMusic;
    // 在线歌曲：上传者昵称与文件大小文字
    private String uploadNickName;
    /**
     * Text form of the size, set only through setSizeStr and not tied to the numeric size field.
     */
    private String sizeStr;

    /**
     * getIsAddMyList and isAddMyList both return the same field.
     */
    public boolean getIsAddMyList() {
        return isAddMyList;
    }

    public boolean isAddMyList() {
        return isAddMyList;
    }

    public void setIsAddMyList(boolean isAddMyList) {
        this.isAddMyList = isAddMyList;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    /**
     * Stored as given; no range is enforced, and setUploadState does not reset it.
     */
    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    /**
     * setAlbum_id is another setter for albumId, the same field setAlbumId writes.
     */
    public void setAlbum_id(long album_id) {
        this.albumId = album_id;
    }

    /**
     * isSelect returns selected, the same as isSelected and isChecked.
     */
    public boolean isSelect() {
        return selected;
    }

    public boolean isOnlineMusic() {
        return onlineMusic;
    }

    /**
     * setPlayStatus writes playing, so isPlaying and isActive see the change.
     */
    public void setPlayStatus(boolean playStatus) {
        this.playing = playStatus;
    }

    public String getUploadNickName() {
        return uploadNickName;
    }

    /**
     * Only the flag is stored; url and musicType are left untouched.
     */
    public void setOnlineMusic(boolean onlineMusic) {
        this.onlineMusic = onlineMusic;
    }

    public void setUploadNickName(String uploadNickName) {
        this.uploadNickName = uploadNickName;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }
}

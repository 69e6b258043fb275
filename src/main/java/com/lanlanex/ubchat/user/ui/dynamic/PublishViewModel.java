/*
 * Gives the publish screens their upload and post actions on top of MediaUploadRepository. Each
 * method forwards to the repository with one of the tag fields, and each tag is made once per
 * instance. Video and voice uploads need only a file path. An image upload needs a
 * QiniuTokenEntity, which loadPhotoUploadToken requests under imageUploadTokenTag, so that request
 * has to finish before uploadFile is called.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.app.Application;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.common.data.model.QiniuTokenEntity;
import com.lanlanex.ubchat.user.data.repository.MediaUploadRepository;

public class PublishViewModel extends AbsViewModel<MediaUploadRepository> {
    public PublishViewModel(Application application) {
        super(application);
    }
    public String videoUploadTag = IdGenerator.generateId();
    public String voiceUploadTag = IdGenerator.generateId();
    public String imageUploadTag = IdGenerator.generateId();
    public String imageUploadTokenTag = IdGenerator.generateId();
    public String publishTag = IdGenerator.generateId();
    public String extraTag = IdGenerator.generateId();

    public void uploadVideo(String filePath) {
        this.model.uploadWithVideoToken(videoUploadTag, filePath);
    }

    public void publish(String content, String imgUrl, String imgRatio, String videoUrl, String videoRatio) {
        this.model.addDynamic(publishTag, content, imgUrl, imgRatio, videoUrl, videoRatio);
    }

    public void uploadVoice(String filePath) {
        this.model.uploadWithSoundToken(voiceUploadTag, filePath);
    }

    public void uploadFile(String filePath, QiniuTokenEntity token) {
        // The argument order differs from the other uploads: the tag comes last, after the file
        // path and the token.
        this.model.uploadFileForResult(filePath, token, imageUploadTag);
    }

    public void loadPhotoUploadToken(String suffix) {
        this.model.loadPhotoUploadToken(imageUploadTokenTag, suffix);
    }
}

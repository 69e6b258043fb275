/*
 * Turns a list of local media items into upload and publish calls on the repository held in model.
 * Videos go to a batch upload as they are, pictures are sent with a comma-joined list of their
 * file extensions, and publishing joins the items' qnId values. The picture and publish paths skip
 * items whose mediaType is TYPE_ADD.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.user.data.model.LocalDeployMediaData;
import com.lanlanex.ubchat.user.data.repository.MediaUploadRepository;
import com.lanlanex.ubchat.user.utils.DeployUtils;

import java.util.List;

public class DeployViewModel extends AbsViewModel<MediaUploadRepository> {

    public DeployViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Any type other than video or picture makes no call.
     */
    public void uploadMedia(List<LocalDeployMediaData> dataList, int type) {
        if (type == LocalDeployMediaData.TYPE_VIDEO) {
            //视频上传
            model.uploadMediaBatch(dataList, "", "", 1);
        } else if (type == LocalDeployMediaData.TYPE_PIC) {
            //图片上传
            StringBuilder typeBuilder = new StringBuilder();
            for (LocalDeployMediaData data : dataList) {
                //排除加号图片
                if (data.mediaType != LocalDeployMediaData.TYPE_ADD) {
                    if (!TextUtils.isEmpty(data.fileName)) {
                        // The extension is the text after the last dot, so "a.b.jpg" gives "jpg";
                        // a name with no dot is kept whole, because lastIndexOf returns -1 and the
                        // substring starts at 0.
                        String typeStr = data.fileName.substring(data.fileName.lastIndexOf(".") + 1);
                        typeBuilder.append(typeStr).append(",");
                    }
                }
            }
            // This drops the trailing comma, so "jpg,png," becomes "jpg,png"; if no item had a
            // file name, nothing is uploaded.
            if (typeBuilder.toString().length() > 1) {
                model.uploadLocalMedia(dataList, typeBuilder.toString().substring(0, typeBuilder.toString().length() - 1));
            }
        }
    }
    public void publishDynamic(List<LocalDeployMediaData> dataList, String title, String content , String way) {
        final int mediaType = DeployUtils.getMediaType(title, dataList);
        String stringBuilder = "";
        //拿到所有媒体资源的编号
        if (DeployUtils.hasMedia(dataList)) {
            // For qnIds 12 and 34 the buffer ends as "12,34,", and the trailing comma is then cut
            // to give "12,34".
            StringBuffer stringBuffer = new StringBuffer();
            for (LocalDeployMediaData data : dataList) {
                //排除加号图片
                if (data.mediaType != LocalDeployMediaData.TYPE_ADD) {
                    stringBuffer.append(data.qnId).append(",");
                }
            }
            //去掉，
            stringBuilder = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
        }
        AppLogger.logError("发布动态话题",content+"--"+way);
        model.uploadStub(title, stringBuilder, mediaType,1, content, way);
    }

    public void publishTopic(String title, int id, String content , String way) {
        AppLogger.logError("发布动态话题",content+"--"+way);
        // A topic passes its id where a dynamic passes media ids, with media type 3.
        model.uploadStub(title, String.valueOf(id), 3,1,content , way);
    }

    public void uploadUserSound(String filePath, int type, int isSync) {
        model.uploadPendingFiles(filePath, type, isSync);
    }
}

/*
 * Picture content item that adds image data read from the content_picture_data key.
 */
package com.alipay.deviceid.edge.contentsecurity.model.content;

import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 端智能内容检测图片内容
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure", ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public final class PictureContent extends ContentInfo {

    /**
     * 图片内容
     */
    public String pictureData;

    public PictureContent() {
    }

    public PictureContent(Map<String, String> extra) {
        super(extra);
        pictureData = StringTool.getString(extra, "content_picture_data");
    }

    /**
     * Only the base fields are written, so pictureData, like content, is left out of the map.
     */
    @Override
    public final Map<String, String> toMap() {
        return super.toMap();
    }
}

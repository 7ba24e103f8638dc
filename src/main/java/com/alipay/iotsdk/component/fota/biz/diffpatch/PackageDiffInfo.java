/*
 * Mutable holder for one incremental-package job: task and app identity, package name, three file
 * paths and a DiffType, with every field null until set and no validation.
 * PackageDifferManager.buildReportInfo reads appId, taskId, packageName and targetPath into its
 * report string. It writes targetPath under the diffPath key.
 */
package com.alipay.iotsdk.component.fota.biz.diffpatch;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @description:增量包信息
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="iotsdk-component-fota", Product="IoTSDK-Component", Level="base-component")
public class PackageDiffInfo
{
  
  /**
   * Sent in reports under the otaTaskId key.
   */
  private String taskId;
  
  private String appId;
  
  private String packageName;
  /**
   * 差分包路径或整包路径
   */
  private String downloadPath;
  //原始包路径
  private String originalPath;
  //升级后安装包文件路径
  private String targetPath;
  
  /**
   * buildReportInfo does not read this field; it writes diffType=Merge for every diff report.
   */
  private PackageDifferManager.DiffType diffType;
  
  public String getTaskId()
  {
    return taskId;
  }
  
  public void setTaskId(String taskId)
  {
    this.taskId = taskId;
  }
  
  public String getAppId()
  {
    return appId;
  }
  
  public void setAppId(String appId)
  {
    this.appId = appId;
  }
  
  public String getPackageName()
  {
    return packageName;
  }
  
  public void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }
  
  public String getDownloadPath()
  {
    return downloadPath;
  }
  
  public void setDownloadPath(String downloadPath)
  {
    this.downloadPath = downloadPath;
  }
  
  public String getTargetPath()
  {
    return targetPath;
  }
  
  public void setTargetPath(String targetPath)
  {
    this.targetPath = targetPath;
  }
  
  public String getOriginalPath()
  {
    return originalPath;
  }
  
  public void setOriginalPath(String originalPath)
  {
    this.originalPath = originalPath;
  }
  
  public PackageDifferManager.DiffType getDiffType()
  {
    return diffType;
  }
  
  public void setDiffType(PackageDifferManager.DiffType diffType)
  {
    this.diffType = diffType;
  }
  
  /**
   * Lists all seven fields, quoting the string ones even when null, so an unset appId prints as
   * appId='null'.
   */
  public String toString()
  {
    return
      "PackageDiffInfo{taskId='" + taskId + '\'' + ", appId='" + appId + '\'' + ", packageName='" + packageName + '\'' + ", originalPath='" + originalPath + '\'' + ", targetPath='" + targetPath + '\'' + ", downloadPath='" + downloadPath + '\'' + ", diffType=" + diffType + '}';
  }
}

package cn.norrilix.tea_printer_plugin.model.data

/*自定义打印图片信息*/
data class ReceiptImage(
    var id :Int?,
    var materialPosition :Int?,
    var materialName :String?,
    var materialContent :String?,
    var materialText :String?,
    var fontSize :Int?,
    var font :Int?,
    var locationPath :String?,
    var materialPositionNew :Int?,
    var materialUrl :String?

)

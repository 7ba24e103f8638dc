/*
 * Declares Retrofit calls that POST to an address given by the caller and emit the reply as an
 * Observable of PrintingResult.
 */
package cn.norrilix.tea_printer_plugin.network

import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface FileService {

    /* 打印小票 */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("")
    fun printReceipt(@Url url: String, @Body body: RequestBody): Observable<PrintingResult>


    /* 打印标签 */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("")
    fun printLabels(@Url url: String, @Body body: RequestBody): Observable<PrintingResult>


    /* 打开钱箱 */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("")
    fun openRegisterDrawer(@Url url: String): Observable<PrintingResult>
}

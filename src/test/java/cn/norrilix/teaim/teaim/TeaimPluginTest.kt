package cn.norrilix.teaim.teaim

import cn.norrilix.pos.Dart
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeaimPluginTest {
    private lateinit var dart: Dart

    @Before
    fun start() {
        dart = Dart().start()
    }

    /** init, login and logout answer at once: their outcome comes on tea_im_message. */
    private fun call(method: String, args: Any? = null) = assertEquals(null, dart.call("tea_im_method", method, args).value)

    private val sent get() = dart.sent("tea_im_message").map { it as String }

    /** Idles until the app has sent this message to Dart. */
    private fun awaitSent(message: String) = assertTrue(sent.toString(), dart.idleUntil(2000) { message in sent })

    private fun status(code: StatusCode, login: String) =
        """{"type":2,"data":{"success":false,"errorCode":${code.value},$login"errorMessage":"${code.desc}"}}"""

    private val shop = """{"account":"shop-1","token":"secret"}"""

    @Test
    fun initWithLoginInfoSendsALoginResult() {
        call("init", shop)
        assertEquals("""{"type":0,"data":{"success":true,"errorCode":0,"loginInfo":$shop}}""", sent.first())
        awaitSent(status(StatusCode.LOGINED, """"loginInfo":$shop,"""))
    }

    @Test
    fun loginThenAPushedCustomMessageReachesDart() {
        call("init")
        call("login", shop)
        awaitSent("""{"type":0,"data":{"success":true,"errorCode":${StatusCode.LOGINED.value},"loginInfo":$shop}}""")
        NIMClient.pushCustomMessage("shop-1", """{"messageType":"order","content":"A001"}""")
        awaitSent("""{"type":1,"data":{"messageType":"order","content":"A001"}}""")
    }

    @Test
    fun logoutSendsTheLineStatus() {
        call("login", shop)
        awaitSent(status(StatusCode.LOGINED, """"loginInfo":$shop,"""))
        call("logout")
        awaitSent(status(StatusCode.LOGOUT, """"loginInfo":$shop,"""))
    }

    @Test
    fun loginWithAnEmptyTokenFails() {
        call("login", """{"account":"shop-1","token":""}""")
        awaitSent("""{"type":0,"data":{"success":false,"errorCode":302}}""")
        assertTrue(sent.none { it.startsWith("""{"type":0,"data":{"success":true""") })
    }
}

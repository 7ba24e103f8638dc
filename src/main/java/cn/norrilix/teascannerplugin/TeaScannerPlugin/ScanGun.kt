/*
 * Turns Android key events from keyboard-style scanners into text and keeps a separate buffer for
 * each device id. When Enter arrives, it passes the collected string to the callback.
 * isMaybeScanning handles each event: it tracks Shift per device and sends the key code to
 * handleTopNumKeys, checkShift or handleNumPadKeys, which append to _map. After delivery, the
 * device's buffer is replaced with an empty one.
 */
package cn.norrilix.teascannerplugin.TeaScannerPlugin

import android.util.Log
import android.view.KeyEvent

/**
 * When callBack is null, Enter neither delivers nor clears the buffer, so characters keep piling
 * up.
 */
class ScanGun(private var callBack: ScanGunCallBack?) {
    /**
     * Text buffer for each deviceId. An entry is created on the device's first event and replaced
     * after each delivered scan.
     */
    var _map = HashMap<Int, StringBuffer>()
    /**
     * Shift state for each device. It is set on Shift down and cleared on Shift up and on Enter.
     */
    var _mapSHIFT = HashMap<Int, Boolean>()

    interface ScanGunCallBack {
        fun onScanFinish(data: String)
    }

    /**
     * Returns true when the key was taken as scanner input. Returns false when the flags are
     * anything other than exactly FLAG_FROM_SYSTEM, or when the key is unmapped.
     */
    fun isMaybeScanning(keyCode: Int, event: KeyEvent, deviceId: Int): Boolean {
        // Entries are created before the flag check, so the !! lookups below always find both maps
        // filled for this device.
        if (_map[deviceId] == null) {
            _map[deviceId] = StringBuffer()
            _mapSHIFT[deviceId] = false
        }
        if (event.flags != KeyEvent.FLAG_FROM_SYSTEM) {
            // 不是来自系统的按键不处理
            return false
        }
        // Shift codes 59 and 60 fall into no range or when branch. They update the state here, but
        // the call then returns false.
        if ((keyCode == KeyEvent.KEYCODE_SHIFT_LEFT) || (keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT)) {
            // shift的值是59 60
            if (event.action == KeyEvent.ACTION_DOWN) {
                _mapSHIFT[deviceId] = true
            } else if (event.action == KeyEvent.ACTION_UP) {
                _mapSHIFT[deviceId] = false
            }
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // 扫描的最后一个数字是回车
            _mapSHIFT[deviceId] = false
            // Enter returns true whether or not a callback is set.
            if (callBack != null) {
                Log.d("scannerString", _map[deviceId].toString() + "   deviceId:" + deviceId)
                callBack?.onScanFinish(_map[deviceId].toString())
                _map[deviceId] = StringBuffer()
            }
            return true
        } else if (keyCode in 7..16) {
            // 处理KEYCODE_0到KEYCODE_9，即顶部数字
            handleTopNumKeys(keyCode, deviceId, _mapSHIFT[deviceId]!!)
        } else if (keyCode in 29..54) {
            // 29~54是对应a~z
            val char = (keyCode + 68).toChar()
            // For KEYCODE_A, which is 29, the plain char is 29+68=97 'a' and the shifted one is
            // 29+36=65 'A'. Both offsets hold across 29..54 because key codes and letters are both
            // contiguous.
            val shiftChar = (keyCode + 36).toChar()
            checkShift(char, shiftChar, deviceId, _mapSHIFT[deviceId]!!)
        } else if (keyCode in 144..158) {
            // num0到num9，以及小键盘上的运算符。
            handleNumPadKeys(keyCode, deviceId)
        } else {
            // 其余特别的符号
            when (keyCode) {
                // Space ignores Shift.
                KeyEvent.KEYCODE_SPACE ->                     // 空格不考虑shift
                    _map[deviceId]!!.append(' ')
                // Each pair is the unshifted and shifted character of a US keyboard key.
                KeyEvent.KEYCODE_COMMA -> checkShift(',', '<', deviceId, _mapSHIFT[deviceId]!!)
                KeyEvent.KEYCODE_PERIOD -> checkShift('.', '>', deviceId, _mapSHIFT[deviceId]!!)
                KeyEvent.KEYCODE_MINUS -> checkShift('-', '_', deviceId, _mapSHIFT[deviceId]!!)
                KeyEvent.KEYCODE_EQUALS -> checkShift('=', '+', deviceId, _mapSHIFT[deviceId]!!)
                KeyEvent.KEYCODE_LEFT_BRACKET -> checkShift('[', '{', deviceId, _mapSHIFT[deviceId]!!)
                KeyEvent.KEYCODE_RIGHT_BRACKET -> checkShift(']', '}', deviceId, _mapSHIFT[deviceId]!!)
                KeyEvent.KEYCODE_BACKSLASH -> checkShift('\\', '|', deviceId, _mapSHIFT[deviceId]!!)
                KeyEvent.KEYCODE_SEMICOLON -> checkShift(';', ':', deviceId, _mapSHIFT[deviceId]!!)
                KeyEvent.KEYCODE_APOSTROPHE -> checkShift('\'', '"', deviceId, _mapSHIFT[deviceId]!!)
                KeyEvent.KEYCODE_SLASH -> checkShift('/', '?', deviceId, _mapSHIFT[deviceId]!!)
                KeyEvent.KEYCODE_GRAVE -> checkShift('`', '~', deviceId, _mapSHIFT[deviceId]!!)
                else -> return false
            }
        }
        return true
    }

    /**
     * 检查是否按下shift
     * @param plainChar
     * @param shiftedChar
     */
    private fun checkShift(
        plainChar: Char,
        shiftedChar: Char,
        deviceId: Int,
        isKeySHIFT: Boolean
    ) {
        if (isKeySHIFT) {
            _map[deviceId]!!.append(shiftedChar)
        } else {
            _map[deviceId]!!.append(plainChar)
        }
    }

    /**
     * 处理num0~num9
     * @param keyCode
     */
    private fun handleNumPadKeys(keyCode: Int, deviceId: Int) {
        if (_map[deviceId] == null) {
            _map[deviceId] = StringBuffer()
        }
        // Codes 144 to 153 are NUMPAD_0 to NUMPAD_9, so 144-96=48 gives '0' and 153-96=57 gives
        // '9'. Codes 154 to 158 are the operators and dot. Shift is ignored here.
        if (keyCode <= 153) {
            _map[deviceId]!!.append((keyCode - 96).toChar())
        } else if (keyCode == KeyEvent.KEYCODE_NUMPAD_DIVIDE) {
            _map[deviceId]!!.append('/')
        } else if (keyCode == KeyEvent.KEYCODE_NUMPAD_MULTIPLY) {
            _map[deviceId]!!.append('*')
        } else if (keyCode == KeyEvent.KEYCODE_NUMPAD_SUBTRACT) {
            _map[deviceId]!!.append('-')
        } else if (keyCode == KeyEvent.KEYCODE_NUMPAD_ADD) {
            _map[deviceId]!!.append('+')
        } else if (keyCode == KeyEvent.KEYCODE_NUMPAD_DOT) {
            _map[deviceId]!!.append('.')
        }
    }

    /**
     * 处理最上面的一排0~9
     * @param keyCode
     * @param isKeySHIFT
     */
    private fun handleTopNumKeys(keyCode: Int, deviceId: Int, isKeySHIFT: Boolean) {
        // Codes 7 to 16 are KEYCODE_0 to KEYCODE_9. With Shift held, each gives the symbol on that
        // US top-row key.
        when (keyCode) {
            KeyEvent.KEYCODE_0 -> checkShift(
                '0',
                ')',
                deviceId,
                isKeySHIFT
            )
            KeyEvent.KEYCODE_1 -> checkShift(
                '1',
                '!',
                deviceId,
                isKeySHIFT
            )
            KeyEvent.KEYCODE_2 -> checkShift(
                '2',
                '@',
                deviceId,
                isKeySHIFT
            )
            KeyEvent.KEYCODE_3 -> checkShift(
                '3',
                '#',
                deviceId,
                isKeySHIFT
            )
            KeyEvent.KEYCODE_4 -> checkShift(
                '4',
                '$',
                deviceId,
                isKeySHIFT
            )
            KeyEvent.KEYCODE_5 -> checkShift(
                '5',
                '%',
                deviceId,
                isKeySHIFT
            )
            KeyEvent.KEYCODE_6 -> checkShift(
                '6',
                '^',
                deviceId,
                isKeySHIFT
            )
            KeyEvent.KEYCODE_7 -> checkShift(
                '7',
                '&',
                deviceId,
                isKeySHIFT
            )
            KeyEvent.KEYCODE_8 -> checkShift(
                '8',
                '*',
                deviceId,
                isKeySHIFT
            )
            KeyEvent.KEYCODE_9 -> checkShift(
                '9',
                '(',
                deviceId,
                isKeySHIFT
            )
        }
    }

}

/*
 * Holds named Char constants for the printable ASCII letters, digits and punctuation, and for the
 * control characters 0 to 31 plus DEL, grouped by kind with short labels. Each is a const val, so
 * every use is inlined as a plain character literal and the object holds no state.
 */
package cn.norrilix.teascannerplugin.TeaScannerPlugin

object ASCII {

    /**
     * Lowercase a to z are codes 97 to 122. ScanGun reaches the same values by adding 68 to key
     * codes 29 to 54.
     */
    const val CHAR_LETTER_a = 'a'
    const val CHAR_LETTER_b = 'b'
    const val CHAR_LETTER_c = 'c'
    const val CHAR_LETTER_d = 'd'
    const val CHAR_LETTER_e = 'e'
    const val CHAR_LETTER_f = 'f'
    const val CHAR_LETTER_g = 'g'
    const val CHAR_LETTER_h = 'h'
    const val CHAR_LETTER_i = 'i'
    const val CHAR_LETTER_j = 'j'
    const val CHAR_LETTER_k = 'k'
    const val CHAR_LETTER_l = 'l'
    const val CHAR_LETTER_m = 'm'
    const val CHAR_LETTER_n = 'n'
    const val CHAR_LETTER_o = 'o'
    const val CHAR_LETTER_p = 'p'
    const val CHAR_LETTER_q = 'q'
    const val CHAR_LETTER_r = 'r'
    const val CHAR_LETTER_s = 's'
    const val CHAR_LETTER_t = 't'
    const val CHAR_LETTER_u = 'u'
    const val CHAR_LETTER_v = 'v'
    const val CHAR_LETTER_w = 'w'
    const val CHAR_LETTER_x = 'x'
    const val CHAR_LETTER_y = 'y'
    const val CHAR_LETTER_z = 'z'
    /**
     * Uppercase A to Z are codes 65 to 90, always 32 below the matching lowercase letter. ScanGun
     * gets them with its +36 offset.
     */
    const val CHAR_LETTER_A = 'A'
    const val CHAR_LETTER_B = 'B'
    const val CHAR_LETTER_C = 'C'
    const val CHAR_LETTER_D = 'D'
    const val CHAR_LETTER_E = 'E'
    const val CHAR_LETTER_F = 'F'
    const val CHAR_LETTER_G = 'G'
    const val CHAR_LETTER_H = 'H'
    const val CHAR_LETTER_I = 'I'
    const val CHAR_LETTER_J = 'J'
    const val CHAR_LETTER_K = 'K'
    const val CHAR_LETTER_L = 'L'
    const val CHAR_LETTER_M = 'M'
    const val CHAR_LETTER_N = 'N'
    const val CHAR_LETTER_O = 'O'
    const val CHAR_LETTER_P = 'P'
    const val CHAR_LETTER_Q = 'Q'
    const val CHAR_LETTER_R = 'R'
    const val CHAR_LETTER_S = 'S'
    const val CHAR_LETTER_T = 'T'
    const val CHAR_LETTER_U = 'U'
    const val CHAR_LETTER_V = 'V'
    const val CHAR_LETTER_W = 'W'
    const val CHAR_LETTER_X = 'X'
    const val CHAR_LETTER_Y = 'Y'
    const val CHAR_LETTER_Z = 'Z'

    // 0-9
    const val CHAR_NUM_0 = '0'
    /**
     * Digits run from '0' at 48 to '9' at 57, so a digit's numeric value is its code minus 48.
     * ScanGun's numpad keyCode minus 96 lands in this range.
     */
    const val CHAR_NUM_1 = '1'
    const val CHAR_NUM_2 = '2'
    const val CHAR_NUM_3 = '3'
    const val CHAR_NUM_4 = '4'
    const val CHAR_NUM_5 = '5'
    const val CHAR_NUM_6 = '6'
    const val CHAR_NUM_7 = '7'
    const val CHAR_NUM_8 = '8'
    const val CHAR_NUM_9 = '9'

    // "" + \ 等
    const val CHAR_SIGN_SPACE = ' '
    /**
     * Space is 32, the lowest printable code. The signs in this group are not listed in code
     * order.
     */
    const val CHAR_SIGN_PLUS = '+'
    const val CHAR_SIGN_COMMA = ','
    const val CHAR_SIGN_MINUS = '-'
    const val CHAR_SIGN_PERIOD = '.'
    const val CHAR_SIGN_SLASH = '/'
    /**
     * A backslash has to be escaped inside a Char literal.
     */
    const val CHAR_SIGN_BACKSLASH = '\\'

    // 英文标点
    const val CHAR_SIGN_PAREN_LEFT = '('
    const val CHAR_SIGN_PAREN_RIGHT = ')'
    const val CHAR_SIGN_STAR = '*'
    const val CHAR_SIGN_COLON = ':'
    const val CHAR_SIGN_SEMICOLON = ';'
    const val CHAR_SIGN_LESS = '<'
    const val CHAR_SIGN_EQUALS = '='
    const val CHAR_SIGN_GREATER = '>'
    const val CHAR_SIGN_QUESTION = '?'
    const val CHAR_SIGN_AT = '@'

    // 控制字符
    const val CHAR_SIGN_NUL = '\u0000'  // Null
    /**
     * Together with NUL above, codes 0 to 31 follow in order here, one constant per code, with the
     * standard control names in the trailing comments.
     */
    const val CHAR_SIGN_SOH = '\u0001'  // Start of heading
    const val CHAR_SIGN_STX = '\u0002'  // Start of text
    const val CHAR_SIGN_ETX = '\u0003'  // End of text
    const val CHAR_SIGN_EOT = '\u0004'  // End of tranmission
    const val CHAR_SIGN_ENQ = '\u0005'  // Enquiry
    const val CHAR_SIGN_ACK = '\u0006'  // Acknowledge
    const val CHAR_SIGN_BEL = '\u0007'  // Bell
    const val CHAR_SIGN_BS = '\u0008'   // Back Space
    const val CHAR_SIGN_HT = '\u0009'   // Horizontal Tab
    const val CHAR_SIGN_LF = '\n'  // Line Feed
    const val CHAR_SIGN_VT = '\u000b'   // Vertical Tab
    const val CHAR_SIGN_CR = '\r'  // Carriage return
    const val CHAR_SIGN_SO = '\u000e'   // Shift Out
    const val CHAR_SIGN_SI = '\u000f'   // Shift In
    const val CHAR_SIGN_DLE = '\u0010'  // Data Link Escape
    const val CHAR_SIGN_DC1 = '\u0011'  // Device Control 1
    const val CHAR_SIGN_DC2 = '\u0012'  // Device Control 2
    const val CHAR_SIGN_DC3 = '\u0013'  // Device Control 3
    const val CHAR_SIGN_DC4 = '\u0014'  // Device Control 4
    const val CHAR_SIGN_NAK = '\u0015'  // Negative Acknowledge
    const val CHAR_SIGN_SYN = '\u0016'  // Synchronization
    const val CHAR_SIGN_ETB = '\u0017'  // End Transmission Block
    const val CHAR_SIGN_CAN = '\u0018'  // Cancel
    const val CHAR_SIGN_EM = '\u0019'   // End Of Medium
    const val CHAR_SIGN_SUB = '\u001A'  // Substitute Character
    const val CHAR_SIGN_ESC = '\u001b'  // Escape
    const val CHAR_SIGN_FS = '\u001c'   // File Separator
    const val CHAR_SIGN_GS = '\u001d'   // Group Separator
    const val CHAR_SIGN_RS = '\u001e'   // Record Separator
    const val CHAR_SIGN_US = '\u001F'   // Unit Separator
    /**
     * DEL is 127, the only control code outside 0 to 31. The constants after it are printable
     * again.
     */
    const val CHAR_SIGN_DELETE = '\u007f'    // Delete
    const val CHAR_SIGN_TILDE = '~'         // Tilde
    /**
     * Brackets and braces each have separate left and right constants, like the parentheses above.
     */
    const val CHAR_SIGN_BRACKET_LEFT = '['
    const val CHAR_SIGN_BRACKET_RIGHT = ']'
    const val CHAR_SIGN_CARET = '^'         // Caret
    const val CHAR_SIGN_UNDERSCORE = '_'    // Underscore
    const val CHAR_SIGN_BACKTICK = '`'      // Back Tick
    const val CHAR_SIGN_BRACE_LEFT = '{'
    const val CHAR_SIGN_BAR = '|'           // Vertical Bar
    const val CHAR_SIGN_BRACE_RIGHT = '}'
    const val CHAR_SIGN_EXCLAM = '!'
    const val CHAR_SIGN_DOUBLE_QUOTE = '"'
    const val CHAR_SIGN_HASH = '#'
    const val CHAR_SIGN_DOLLAR = '$'
    const val CHAR_SIGN_PERCENT = '%'
    const val CHAR_SIGN_AMPERSAND = '&'
    /**
     * A single quote has to be escaped in a Char literal, while the double quote above does not.
     */
    const val CHAR_SIGN_QUOTE = '\''
}

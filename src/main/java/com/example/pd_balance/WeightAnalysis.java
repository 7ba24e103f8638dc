/*
 * Checks a 16-byte scale frame and turns it into a signed weight string with three decimals,
 * returning a fixed message string for each failed check. The checks run in this order: header
 * bytes, trailer bytes, checksum, status byte, sign byte and final byte.
 */
package com.example.pd_balance;

import java.util.Locale;

public class WeightAnalysis {
    public static String analysis(byte[] data){
        if (data.length != 16)
        {
            return "数据错误-1";
        }

        if (data[0] != 0x01|| data[1] != 0x02 )
        {
            return "数据错误-2";
        }

        if (data[13] != 0x03|| data[14] != 0x04 )
        {
            return "数据错误-3";
        }

        // Byte 12 must equal the XOR of bytes 2 through 11.
        int verify = data[2]^data[3]^data[4]^data[5]^data[6]^data[7]^data[8]^data[9]^data[10]^data[11];
        if (data[12] != verify )
        {
            return "BCC校验错误";
        }

	    if (data[2] == 0x46) {
		    return "重量溢出，或开机没归零";
	    }
        if (data[2] == 0x55) {
            return "重量不稳定";
        }
        if (data[2] != 0x53) {
            return "数据错误-4";
        }

        String txt = "";
        if (data[3] == 0x2D) {
            txt = "-";
        } else if (data[3] == 0x20) {
            txt = "";
        } else {
            return "数据错误-5";
        }

        // The digits are ASCII in bytes 4, 5 and 7 to 9, with byte 6 unread: '1','2',x,'3','4','5'
        // gives 12.345, formatted as "12.345" with a US decimal point.
        double num = 0;
        num += 10 * (data[4] - '0');
        num += 1 * (data[5] - '0');
        num += 0.1 * (data[7] - '0');
        num += 0.01 * (data[8] - '0');
        num += 0.001 * (data[9] - '0');
        txt += String.format(Locale.US, "%.3f", num);

        byte[] b = new byte[]{data[10], data[11]};
        String unit = new String(b);

        if (data[15] == 0x40) {
            return "重量溢出，或开机没归零";
        }

        if (data[15] == 0x20 || data[15] == 0x30 || data[15] == 0x10 || data[15] == 0x00) {
        } else {
            return "数据错误-9";
        }

        return txt;
    }
}

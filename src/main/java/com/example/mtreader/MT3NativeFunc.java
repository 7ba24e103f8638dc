/*
 * Declares the Java side of a JNI binding: every public static native method is resolved against
 * the shared libraries that the static initializer loads. The class's only state is a log tag and
 * a load-success flag. Callers pass preallocated arrays that the native code can fill, and most
 * calls return an int. Check GetLoadSoState first, because calling a native method whose library
 * failed to load throws UnsatisfiedLinkError instead of returning a code.
 */
package com.example.mtreader;

import android.util.Log;

public class MT3NativeFunc
{
    private static String TAG = "MT3NativeFunc";

    public native static String getversion();
    public native static int devbeep(int msec,int interval,int cnt);
    public native static int rfsethalt();
    public native static int getsnr(int snrtype,byte[] sect1_sect2);
    public native static int serialopen(String serialDev,int serialBPS);
    /**
     * The caller supplies both arrays, and the length is passed on its own, so neither array has
     * to match len exactly.
     */
    public native static int hex2asc(byte[] hex,byte[] asc,int len);
    public native static int asc2hex(byte[] asc,byte[] hex,int len);
    /**
     * mode and blkNo are Java char, a 16-bit unsigned type, so a numeric block number is passed by
     * cast, for example (char) 4 rather than '4', which is the value 52.
     */
    public native static int rfauthkey(char mode,char blkNo, byte[] value);
    public native static int rfauthkeyhex(char mode, char blkNo, byte[] value);
    public native static int rfread(char blkNo,byte[] data);
    public native static int rfreadhex( char blkNo, byte[] data);
    public native static int rfwrite(char blkNo,byte[] data);
    public native static int rfwritehex(char blkNo, byte[] data);
    public native static int rfinitval(char blkNo, int value);
    /**
     * Java has no out-parameters for primitives, so the int[] gives the native side a way to hand
     * a value back alongside the int result; a caller passes something like new int[1].
     */
    public native static int rfreadval(char blkNo, int[] value);
    public native static int rfreset();

    /**
     * Device opening is declared in several shapes: no argument, an already open file descriptor,
     * or a device path plus baud rate; the urf-prefixed calls use the same shapes.
     */
    public native static int opendevice();
    public native static int closedevice();
    public native static int opendevicefd(int fd);
    public native static int urfopendevice();
    public native static int urfopendevicefd(int fd);
    public native static int writeeepromhex(int addr,int number, byte[] data);
    public native static int writeeeprom(int addr,int number, String data);
    public native static int readeeprom(int addr,int number, byte[] data);
    public native static int readeepromhex(int addr,int number, byte[] data);

    public native static int opendevicefdpath(String devicePath,int baud);
    public native static int urfopendevicefdpath(String devicePath,int baud);
    public native static int rfcard(byte[] picctype);
    public native static int getcardstate();
    public native static int contactverify(byte[] data);
    public native static int t55x7Wake(byte[]  passwd);
    public native static int t55x7Rst();
    public native static int t55x7Prd(int page,byte[]  passwd,byte[]  data);
    public native static int t55x7Srd(int page,byte[]  data);
    public native static int t55x7Pwr(int page,int addr,byte[]  passwd,byte[]  data);
    public native static int t55x7Grd(byte[] data);
    public native static int t55x7Swr(int page,int addr,byte[]  data);
    public native static int sle4442pwdcheck(byte[]  passwd);
    /**
     * addr is a signed Java byte, so an address above 127 is written as a cast, e.g. (byte) 200,
     * which Java holds as -56 with the bit pattern 0xC8; len, as a short, tops out at 32767.
     */
    public native static int sle4442read(byte addr,short len,byte[]  data);
    public native static int sle4442write(byte addr,short len,byte[]  data);
    public native static int sle4442pwdmodify(byte[]  passwd);
    public native static int sle4442probitread(byte[]  admin,byte[]  data);
    /**
     * Here the data byte comes before the short address, the reverse of the addr-then-len order in
     * sle4442read and sle4442write.
     */
    public native static int sle4442probitwrite(byte data,short addr,byte[]  admin);

    public native static int sle4428is28(byte[]  data);
    public native static int sle4428write(short addr,short len,byte[]  data);
    public native static int sle4428read(short addr,short len,byte[]  data);
    public native static int sle4428pwdcheck(byte[]  data);
    public native static int sle4428pwdmodify(byte[]  data);
    public native static int sle4428probitreaddata(short addr,short len,byte[]  data);
    public native static int sle4428probitwritedata(short addr,short len,byte[]  data);

    public native static int sle4442is42(byte[]  data);
    public native static int sle4442errcountread(byte[] data);
    public native static int at24cxxaWrite(int page,int len,byte[] data);
    public native static int at24cxxaRead(int page,int len,byte[] data);
    public native static int at1608Chk();
    public native static int at1608Psnl();
    public native static int at1608Srfus(byte[] data);
    public native static int at1608Rsct(int PageNo,int pageOffset,int[]  byteNumber);
    public native static int at1608Csc(int PageNo,int pageOffset,int byteNumber,byte[]  passwd);
    public native static int at1608Wsc(int PageNo,int pageOffset,int byteNumber,byte[]  passwd);
    public native static int at1608Rsc(int PageNo,int pageOffset,int byteNumber,byte[]  data);
    public native static int at1608Srdconfig(int PageNo,int pageOffset,byte[]  data);
    public native static int at1608Swrconfig(int PageNo,int pageOffset,byte[]  data);
    public native static int at1608Srd(int PageNo,int pageOffset,int byteNumber,byte[]  data);
    public native static int at1608Swr(int PageNo,int pageOffset,int byteNumber,byte[]  data);
    /**
     * These two return void, so their only result is whatever the native code writes into the
     * caller's output arrays; there is no status code to check.
     */
    public native static void at1608AuthInit(byte[]  cardChallenge,byte[]  inputKey,byte[]  output);
    public native static void at1608CalcAuthData(byte[]  hostChallenge,byte[] data);
    public native static int at1608Write(int PageNo,int pageOffset,int byteNumber,byte[]  data);
    public native static int at1608Auth(int Key,byte[]  data);
    public native static int at1608Rac(int byteNumber, byte[] data);
    public native static int at1608Wac(int byteNumber,byte[] data);

    public native static int at88sc102PwdErrorcount(byte[]  data);
    public native static int at88sc102PwdCheck(byte[]  data);
    public native static int at88sc102PwdModify(byte[]  data);
    public native static int at88sc102PwdRead(byte[]  data);
    public native static int at88sc102ProbitClr(int ua);
    public native static int at88sc102AllRead(int page,int byteNumber,byte[]  data);
    public native static int at88sc102Anafuse();
    public native static int at88sc102AnafuseCancel();
    public native static int at88sc102Is102(byte[]  data);
    public native static int at88sc102Ua1EpwdCheck(byte[]  data);
    public native static int at88sc102Ua1EpwdModify(byte[]  data);
    public native static int at88sc102Ua1EpwdRead(byte[]  data);
    public native static int at88sc102Ua1Readdata(int page,int byteNumber,byte[]  data);
    public native static int at88sc102Ua1Modifydata(int page,int byteNumber,byte[]  data);
    public native static int at88sc102Ua1Clrdata();
    public native static int at88sc102Ua2EpwdCheck(byte[]  data);
    public native static int at88sc102Ua2EpwdModify(byte[]  data);
    public native static int at88sc102Ua2EpwdRead(byte[]  data);
    public native static int at88sc102Ua2Clrdata(int ua);
    public native static int at88sc102Ua2Fusecount(byte[] data);
    public native static int at88sc102Ua2Readdata(int page,int byteNumber,byte[]  data);
    public native static int at88sc102Ua2Modifydata(int page,int byteNumber,int bitNumber,byte[]  data);
    public native static int at88sc102IssuerRead(byte[]  data);
    public native static int at88sc102IssuerWrite(byte[]  data);
    public native static int at88sc102FuseEc2enfuse();
    public native static int at88sc102FuseIssuerfuse();
    public native static int at88sc102ProtectWrite(byte[]  data);
    public native static int at88sc102ProtectRead(byte[]  data);

    public native static int ReadSBCBaseInfo(byte[] pBaseInfo, byte[] param);
    public native static int ReadJRCCardNoAndName(int flag, byte[] pCardNo, byte[] pName, byte[] param);
    public native static int ReadMagic(byte[] magic1, byte[] magic2, byte[] magic3);
    public native static int GetEMID(byte[] emidCode, byte[] param);

    /**
     * Each output buffer is paired with an int[] so the native side can report a length alongside
     * the int result.
     */
    public native static int ICCResetBaud(int baudIndex, char wakeupType, byte[] pAtrData, int[] pAtrLen);
    public native static int ICCPowerOn(char voltageType, byte[] pAtrData, int[] pAtrLen);
    public native static int ICCPowerOff(char voltageType);
    /**
     * nCApduLen is passed separately from pCApduData, so the command array need not be exactly the
     * command's size.
     */
    public native static int ICCCommand(char voltageType, byte[] pCApduData, int nCApduLen, byte[] pRApduData, int[] pRApduLen);

    public native static int ExchangePro(byte[] apduData, int nAPduLen, byte[] bResponseData, int[] pResponseDataLen);
    public native static int OpenCard(byte[] acType, byte[] bResponseData, int[] pResponseDataLen);
    public native static int CloseCard();
	public native static int SetMagicMode (char magicMode);

    /**
     * This field must stay above the static block, because Java runs static initializers in
     * textual order; moved below it, this = false would overwrite the true set after a successful
     * load.
     */
    private static boolean LOAD_SO_FLAG = false;

    static{
        try{
            // The libraries load in this order; if any call throws, the later ones are skipped and
            // the flag stays false, even though earlier libraries may already be loaded into the
            // process.
            System.loadLibrary("modcommex");
            System.loadLibrary("stdcommex");
            System.loadLibrary("mt32ex");
            LOAD_SO_FLAG = true;
            Log.d(TAG,"loadLibrary libmt32ex succeed!");
        }catch(Throwable e){
            // Catching Throwable rather than Exception is what traps UnsatisfiedLinkError, an
            // Error, so a missing library leaves the class initialised and GetLoadSoState usable
            // instead of failing class loading.
            Log.e(TAG,e.toString());
            LOAD_SO_FLAG = false;
        }
    }

    /**
     * Reports whether all three libraries loaded, so callers can avoid native calls that would
     * throw UnsatisfiedLinkError.
     */
    public static boolean GetLoadSoState(){
        return LOAD_SO_FLAG;
    }
}

/*
 * Stand-in for the MT3 card reader's vendor native library (libmt32ex, with libmodcommex and libstdcommex, which
 * the build makes empty): the reader's driver, which can't be had. Only the functions MT3NativeFunc's callers use.
 * It plays a reader: it opens on a file descriptor that is open in this process (the one the USB host gave for
 * the device), beeps, and reads the UID of the card lying on it: the hex text of the Java system property
 * "mt3reader.card" (e.g. "A1B2C3D4"); with the property unset or empty, no card is there.
 */
#include <fcntl.h>
#include <jni.h>
#include <string.h>

#define NOT_OPEN (-1)
#define NO_CARD 1

static int reader_fd = -1;

static jint open_reader(jint fd) {
    if (fd < 0 || fcntl(fd, F_GETFD) == -1) {
        return NOT_OPEN;
    }
    reader_fd = fd;
    return 1;
}

static jint open_reader_at(JNIEnv *env, jstring path, jint fd) {
    if (path == NULL || (*env)->GetStringUTFLength(env, path) == 0) {
        return NOT_OPEN;
    }
    return open_reader(fd);
}

JNIEXPORT jint JNICALL Java_com_example_mtreader_MT3NativeFunc_urfopendevicefd(JNIEnv *env, jclass c, jint fd) {
    return open_reader(fd);
}

JNIEXPORT jint JNICALL Java_com_example_mtreader_MT3NativeFunc_opendevicefd(JNIEnv *env, jclass c, jint fd) {
    return open_reader(fd);
}

JNIEXPORT jint JNICALL Java_com_example_mtreader_MT3NativeFunc_urfopendevicefdpath(JNIEnv *env, jclass c, jstring path, jint fd) {
    return open_reader_at(env, path, fd);
}

JNIEXPORT jint JNICALL Java_com_example_mtreader_MT3NativeFunc_opendevicefdpath(JNIEnv *env, jclass c, jstring path, jint fd) {
    return open_reader_at(env, path, fd);
}

JNIEXPORT jint JNICALL Java_com_example_mtreader_MT3NativeFunc_closedevice(JNIEnv *env, jclass c) {
    if (reader_fd < 0) {
        return NOT_OPEN;
    }
    reader_fd = -1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_example_mtreader_MT3NativeFunc_devbeep(JNIEnv *env, jclass c, jint msec, jint interval, jint count) {
    return reader_fd < 0 ? NOT_OPEN : 0;
}

/* The reader's serial number: the stand-in has none to give and leaves the buffer as it is. */
JNIEXPORT jint JNICALL Java_com_example_mtreader_MT3NativeFunc_getsnr(JNIEnv *env, jclass c, jint type, jbyteArray serial) {
    return reader_fd < 0 ? NOT_OPEN : 0;
}

static int hex_value(char digit) {
    if (digit >= '0' && digit <= '9') return digit - '0';
    if (digit >= 'a' && digit <= 'f') return digit - 'a' + 10;
    if (digit >= 'A' && digit <= 'F') return digit - 'A' + 10;
    return -1;
}

/* Selects the card on the reader and puts its UID bytes at the start of uid. */
JNIEXPORT jint JNICALL Java_com_example_mtreader_MT3NativeFunc_rfcard(JNIEnv *env, jclass c, jbyteArray uid) {
    if (reader_fd < 0) {
        return NOT_OPEN;
    }
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get_property = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring card = (jstring) (*env)->CallStaticObjectMethod(env, system, get_property, (*env)->NewStringUTF(env, "mt3reader.card"));
    if (card == NULL) {
        return NO_CARD;
    }
    const char *text = (*env)->GetStringUTFChars(env, card, NULL);
    size_t length = strlen(text);
    jint result = length == 0 || length % 2 != 0 || (jsize) (length / 2) > (*env)->GetArrayLength(env, uid) ? NO_CARD : 0;
    for (size_t i = 0; result == 0 && i < length / 2; i++) {
        int high = hex_value(text[2 * i]), low = hex_value(text[2 * i + 1]);
        if (high < 0 || low < 0) {
            result = NO_CARD;
        } else {
            jbyte value = (jbyte) (high << 4 | low);
            (*env)->SetByteArrayRegion(env, uid, (jsize) i, 1, &value);
        }
    }
    (*env)->ReleaseStringUTFChars(env, card, text);
    return result;
}

/* Writes each of the first len bytes of hex as two upper-case hex digits into asc. */
JNIEXPORT jint JNICALL Java_com_example_mtreader_MT3NativeFunc_hex2asc(JNIEnv *env, jclass c, jbyteArray hex, jbyteArray asc, jint len) {
    static const char digits[] = "0123456789ABCDEF";
    if (len < 0 || len > (*env)->GetArrayLength(env, hex) || 2 * len > (*env)->GetArrayLength(env, asc)) {
        return -1;
    }
    for (jint i = 0; i < len; i++) {
        jbyte value;
        (*env)->GetByteArrayRegion(env, hex, i, 1, &value);
        jbyte pair[2] = {(jbyte) digits[(value >> 4) & 0xF], (jbyte) digits[value & 0xF]};
        (*env)->SetByteArrayRegion(env, asc, 2 * i, 2, pair);
    }
    return 0;
}

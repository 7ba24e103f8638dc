/*
 * Converts Parcelable objects to raw Parcel bytes and back through a Creator, recycling each
 * temporary Parcel it creates. Null input yields null.
 */
package com.alipay.iot.bpaas.api.abcp;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {

  public static  byte[] toBytes(Parcelable parcelable) {
    if (parcelable == null) {
      return null;
    }
    Parcel parcel = Parcel.obtain();

    // Flags 0 requests a plain write rather than a return-value write.
    parcelable.writeToParcel(parcel, 0);
    byte[] bytes = parcel.marshall();
    parcel.recycle();

    return bytes;
  }

  public static Parcel toParcel(byte[] array) {
    if (array == null) {
      return null;
    }

    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(array, 0, array.length);
    // Rewinds to the start so reads begin at the first byte. The caller must recycle the returned
    // Parcel.
    parcel.setDataPosition(0);

    return parcel;
  }

  public static  <T> T fromBytes(byte[] bytes, Parcelable.Creator<T> creator) {
    if (bytes == null) {
      return null;
    }
    Parcel parcelable = toParcel(bytes);

    T result = creator.createFromParcel(parcelable);
    parcelable.recycle();
    return result;
  }
}

/*
 * Wraps a QR code type string and a nested QrCodeModel as a Parcelable. getQrCodeModel hands out
 * the nested model after stamping this wrapper's type onto it.
 */
package com.android.bjcr.model.community;

import android.os.Parcel;
import android.os.Parcelable;

public class QrCodeDataModel implements Parcelable {
    private String qrCodeType; //二维码类型: -1.未定义二维码;0.邀请朋友二维码;1.邀请用户二维码;2.社区门禁二维码;3.预支付二维码;4.用户身份二维码;5.折扣券二维码;6.现金券二维码;7.小区访客二维码;8.办公室访客二维码;9.加群二维码;10.节点邀请二维码;11.商家主页分享；12.打卡分享

    private QrCodeModel data;

    protected QrCodeDataModel(Parcel in) {
        qrCodeType = in.readString();
        // readParcelable needs QrCodeModel's class loader to resolve the class name that
        // writeParcelable stored; if null was written, data comes back null.
        data = in.readParcelable(QrCodeModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qrCodeType);
        // writeParcelable records the nested object's class name and then its contents, and passes
        // the caller's flags on to it.
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QrCodeDataModel> CREATOR = new Creator<QrCodeDataModel>() {
        @Override
        public QrCodeDataModel createFromParcel(Parcel in) {
            return new QrCodeDataModel(in);
        }

        @Override
        public QrCodeDataModel[] newArray(int size) {
            return new QrCodeDataModel[size];
        }
    };

    public String getQrCodeType() {
        return qrCodeType;
    }

    public void setQrCodeType(String qrCodeType) {
        this.qrCodeType = qrCodeType;
    }

    public QrCodeModel getQrCodeModel() {
        // Copies qrCodeType onto the nested model on every fetch, so the returned model carries
        // the wrapper's current type even if setQrCodeType ran later. This changes the held data
        // object itself, not a copy.
        data.setQrCodeType(qrCodeType);
        return data;
    }

    public void setQrCodeModel(QrCodeModel data) {
        this.data = data;
    }


}

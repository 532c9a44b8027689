package ipc.parcel;

import android.os.Parcel;

public interface ParcelSerializer<T> {
    /**
     * 该序列化器是否支持序列化该对象
     * @param value 具体对象
     * @return true 支持   false不支持
     */
    boolean matches(Object value);

    /**
     * 对该对象进行序列化
     * @param parcel 数据传输桶
     * @param value 具体对象
     * @throws Exception 出现异常抛出
     */
    void write(Parcel parcel, Object value) throws Exception;

    /**
     * 从信息桶把对象读取出来
     * @param parcel 数据传输桶
     * @return 具体对象
     * @throws Exception 异常抛出
     */
    T read(Parcel parcel) throws Exception;
}

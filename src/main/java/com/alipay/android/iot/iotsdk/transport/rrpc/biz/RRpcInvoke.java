/*
 * Runs one incoming reverse-RPC request. The constructor looks up the provider registered for the
 * operation type in RRpcServiceImpl. invoke turns the raw request bytes into the method's
 * parameter, calls the method reflectively and turns its result back into bytes. Request and
 * response are either raw byte[] passed through unchanged or protobuf messages handled by
 * SeriDataUtil. Failures surface as RpcException with code 3000 for an unknown operation, 3002 for
 * an unsupported or undecodable request, and 6666 for errors in or after the business method.
 */
package com.alipay.android.iot.iotsdk.transport.rrpc.biz;

import com.alipay.android.iot.iotsdk.transport.common.LogUtil;
import com.alipay.android.iot.iotsdk.transport.mqtt.util.SeriDataUtil;
import com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcProvider;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * RRPC反射调用类
 *
 */

@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-network")
public class RRpcInvoke {

	private static final String TAG = "RRpcInvoke";

	private String operationType;
	private RRpcProvider rRpcProvider;

	private byte[] requestData;

	public RRpcInvoke() {
	}

	/**
	 * @param operationType
	 * @param requestData
	 */
	public RRpcInvoke(String operationType, byte[] requestData) {
		this.operationType = operationType;

		// Null when the operation type is null, empty or not registered; the error is deferred to
		// invoke as code 3000.
		rRpcProvider = (RRpcProvider) RRpcServiceImpl.getServiceTarget(operationType);

		this.requestData = requestData;
	}

	public byte[] getRequestData() {
		return requestData;
	}

	public void setRequestData(byte[] requestData) {
		this.requestData = requestData;
	}

	public byte[] invoke() {
		if (null == rRpcProvider) {
			throw new RpcException(Integer.valueOf(3000),
					"missing operation-type or the operation-type not supported");
		}

		// The cast needs the method's first parameter to be declared as a plain class, not a
		// generic type.
		Class requestInstanceClass = (Class) rRpcProvider.getRequestType();// requestData，反序列化的class
		if(!SeriDataUtil.isSupportedDataProto(requestInstanceClass)){
			LogUtil.warn(TAG,"[invoke] Unknowne messageClass type. " + requestInstanceClass.getName());
			throw new RpcException(Integer.valueOf(3002), "data format is not correct");
		}

		Object requestObject = null;
		if(SeriDataUtil.isByteArray(requestInstanceClass)){
			// byte[] (convert requestData)
			requestObject = requestData;
		}else{
			// pb3 (deserialize)
			try{
				requestObject = SeriDataUtil.deserilizePb3(requestInstanceClass, requestData);
			}catch (Exception ex){
				LogUtil.warn(TAG,"[invoke] deserilizePb3 error, " + ex.toString());
				throw new RpcException(Integer.valueOf(3002),
						"deserilizePb3 error");
			}
		}

		Object retObj = null;
		try {
			// Exactly one argument is passed, so a method declaring more than one parameter fails
			// here and is reported as code 6666.
			retObj = rRpcProvider.getMethod().invoke(rRpcProvider.getObject(), requestObject);// 传入参数可以是pb3对象或二进制byte[]
		} catch (Exception e) {
			LogUtil.warn(TAG, "[invoke] biz error, " + e.toString());
			throw new RpcException(Integer.valueOf(6666), "biz error");
		}

		// The result's runtime class must equal the declared return type exactly, so returning a
		// subclass of the declared type is rejected as 6666.
		if(null == retObj || (retObj.getClass() != rRpcProvider.getResponseType()) || !SeriDataUtil.isSupportedDataProto(retObj.getClass())){
			throw new RpcException(Integer.valueOf(6666), "biz response data error");
		}
		try {
			return SeriDataUtil.isByteArray(retObj.getClass()) ? (byte[]) ((byte[]) retObj) : SeriDataUtil.serializePb3(retObj);
		}catch (Exception ex){
			throw new RpcException(Integer.valueOf(6666), "biz response data serializepb3 error");
		}
	}
}

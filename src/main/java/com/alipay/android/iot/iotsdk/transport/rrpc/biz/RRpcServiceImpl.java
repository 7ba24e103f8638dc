/*
 * Registers the operations of a service object and serves them by operation type to RRpcInvoke.
 * registerAll reads each method of the object's first interface and requires an OperationType
 * annotation, a non-void return and at least one parameter. It stores a provider holding the
 * object, method, first parameter type and return type under the annotation value. Both maps are
 * static, so registrations are shared by every instance, and registration and lookup run under the
 * class lock. Operation types newly added in a call are passed on to the native layer.
 */
package com.alipay.android.iot.iotsdk.transport.rrpc.biz;

import com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcInvokeContext;
import com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcProvider;
import com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcService;
import com.alipay.android.iot.iotsdk.transport.rrpc.jni.RRpcNativeJni;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * RRpcService 实现类，内部保存了请求的service相关信息等
 *
 */
@MpaasClassInfo(ExportJarName="api", Level="framework", Product="IoTSDK-Core", BundleName="iotsdk-main-network")
public class RRpcServiceImpl implements RRpcService {

    /**
     * Maps operation type to provider; the first registration of an operation type wins and later
     * ones are skipped.
     */
    private static final Map<String, Object> serviceTargets = new ConcurrentHashMap<String, Object>();
    /**
     * Interfaces already registered; only the keys matter.
     */
    private static final Map<Object, Object> targets = new ConcurrentHashMap<Object, Object>();

    private RRpcInvokeContext rRpcInvokeContext;
    public RRpcServiceImpl() {
        rRpcInvokeContext = new RRpcInvokeContextImpl();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcService#registerAll(java.lang.Object)
     */
    public void registerAll(Object serviceImpl) {
        if (serviceImpl == null) {
            throw new IllegalArgumentException("the serviceImpl is null");
        }

        Class<?>[] interfaces = serviceImpl.getClass().getInterfaces();
        if (interfaces == null || interfaces.length == 0 || interfaces[0] == null) {
            throw new IllegalArgumentException("the serviceImpl must implement interface");
        }
        // Only the first declared interface is used; methods of any other interface the object
        // implements are never registered.
        Class<?> service = interfaces[0];

        synchronized (RRpcServiceImpl.class) {
            // A second call for the same interface, even with a different object, returns without
            // changing any provider.
            if (targets.containsKey(service)) {
                return;
            }
            // The interface is marked only after its methods pass the checks below; if a check
            // throws, the providers stored so far are removed again.
            Method[] methods = service.getMethods();
            if (methods == null) {
                throw new IllegalArgumentException("the interface must has method");
            }
            // Sized for all methods, so entries past count stay null when operation types are
            // skipped.
            String[] operationTypes = new String[methods.length];
            int count = 0;
            for (Method method : methods) {
                OperationType annational = method.getAnnotation(OperationType.class);
                if (annational == null || annational.value().isEmpty()) {
                    // Example: if two earlier methods in getMethods order stored ops a and b,
                    // count is 2, so an unannotated third method removes a and b and then throws.
                    removeOperationTypes(operationTypes, count);
                    throw new IllegalStateException("OperationType must be set.");
                }
                String op = annational.value();
                if (serviceTargets.containsKey(op)) {
                    // An operation type already held, from this or another interface, is skipped
                    // without the return and parameter checks below.
                    continue;
                }

                Type[] paramTypes = method.getGenericParameterTypes();
                Type returnType = method.getGenericReturnType();
                if (returnType == void.class) {
                    removeOperationTypes(operationTypes, count);
                    throw new IllegalArgumentException("the method return-type can not be void");
                }
                if (paramTypes.length == 0) {
                    removeOperationTypes(operationTypes, count);
                    throw new IllegalArgumentException("the method must declare a request parameter");
                }
                RRpcProvider rRpcProvider = new RRpcProvider();
                rRpcProvider.setObject(serviceImpl);
                rRpcProvider.setMethod(method);
                rRpcProvider.setRequestType(paramTypes[0]);// 第一个参数为请求数据类型
                rRpcProvider.setResponseType(returnType);
                serviceTargets.put(op, rRpcProvider);
                operationTypes[count++] = op;
            }
            targets.put(service, true);
            if (count > 0) {// 将新增的operationType注册到native层
                // Only operation types added in this call are sent, but the array still has length
                // methods.length, so its tail can be null.
                RRpcNativeJni.registerAll(operationTypes);
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.alipay.android.iot.iotsdk.transport.rrpc.api.RRpcService#getRRpcInvokeContext()
     */
    public RRpcInvokeContext getRRpcInvokeContext() {
        return rRpcInvokeContext;
    }

    static Object getServiceTarget(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        // Reads under the same lock as registerAll, so a lookup never sees a provider that a
        // failing check is about to roll back.
        synchronized (RRpcServiceImpl.class) {
            return serviceTargets.get(key);
        }
    }

    /**
     * Undoes the first count entries put during the current call, leaving earlier registrations in
     * place.
     */
    private static void removeOperationTypes(String[] operationTypes, int count) {
        for (int i = 0; i < count; i++) {
            serviceTargets.remove(operationTypes[i]);
        }
    }

}

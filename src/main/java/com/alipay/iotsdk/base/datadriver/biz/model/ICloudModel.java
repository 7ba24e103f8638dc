/*
 * Defines what the upload manager reads from every model, and the two JSON shapes that are sent:
 * an outer object with scope, name and a list of entities, each entity holding an id, a string
 * value, a status and a millisecond timestamp. The same classes are parsed back from stored JSON
 * to decide whether data changed, so their equals methods define what counts as a change.
 */
package com.alipay.iotsdk.base.datadriver.biz.model;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
public interface ICloudModel {
    public int getScope();

    public void setScope(int scope);

    String getModelName();

    /**
     * 此次物模型的上次上报时间。
     */
    long getLastUpdateTime();

    void setLastUpdateTime(long updateTime);

    /**
     * 是否启用
     *
     * @return
     */
    public boolean isEnabled();

    /**
     * 两次上传的最小时间间隔。
     *
     * @return
     */
    public long getUpdateDuration();

    /**
     * Returns the object that is serialized with Gson for upload and stored for later comparison.
     */
    public CloudModelObject getModelObject();

    /**
     * 上传的数据对象的Json对象。
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    class CloudModelObject {
        public int scope = 1;
        public String name = null;
        /**
         * Package-private, but still serialized and parsed, since Gson reads fields by reflection
         * whatever their access.
         */
        List<CloudModelEntity> value;

        @Override
        public String toString() {
            return "CloudModelObject{" +
                    "scope=" + scope +
                    ", name='" + name + '\'' +
                    ", value=" + value +
                    '}';
        }

        /**
         * Two objects match when scope, name and the entity lists match; the lists are compared
         * element by element, in order, with CloudModelEntity.equals, and a null name or list
         * matches only null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            CloudModelObject that = (CloudModelObject) o;

            if (scope != that.scope) {
                return false;
            }
            if (name != null ? !name.equals(that.name) : that.name != null) {
                return false;
            }
            return value != null ? value.equals(that.value) : that.value == null;

        }

        /**
         * Combines the same fields as equals with the multiplier 31; for scope 1 with a null name
         * and a null list the result is 31 * (31 * 1) = 961.
         */
        @Override
        public int hashCode() {
            int result = scope;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }
    }

    /**
     * 每一条数据的Json对象。
     */
    @MpaasClassInfo(BundleName = "iotsdk-base-datadriver", ExportJarName = "unknown", Level = "base-component", Product = "IoTSDK-Base")
    class CloudModelEntity {
        public String id = null;
        public String value = null;
        public int status;
        public long gmtModified;

        @Override
        public String toString() {
            return "CloudModelEntity{" +
                    "id='" + id + '\'' +
                    ", value='" + value + '\'' +
                    ", status=" + status +
                    ", gmtModified=" + gmtModified +
                    '}';
        }

        /**
         * Every field is compared, gmtModified included, so two entities with the same id and
         * value but made at different milliseconds are not equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            CloudModelEntity that = (CloudModelEntity) o;

            if (status != that.status) {
                return false;
            }
            if (gmtModified != that.gmtModified) {
                return false;
            }
            if (id != null ? !id.equals(that.id) : that.id != null) {
                return false;
            }
            return value != null ? value.equals(that.value) : that.value == null;

        }

        @Override
        public int hashCode() {
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            result = 31 * result + status;
            // Folds the 64-bit timestamp into an int by XOR of its high and low halves.
            result = 31 * result + (int) (gmtModified ^ (gmtModified >>> 32));
            return result;
        }
    }
}

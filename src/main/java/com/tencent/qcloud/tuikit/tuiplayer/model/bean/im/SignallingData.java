/*
 * A serialisable bean for a signalling message, with a version, business id, platform, extInfo and
 * a nested DataInfo holding cmd, streamID and cmdInfo. createSignallingJsonData fills fixed header
 * values and turns the bean into JSON with Gson. convert2SignallingData reads JSON back through a
 * generic Map and copies a field only when its runtime type matches. Bad input therefore gives a
 * partly or wholly empty bean, not an exception. Platform and extInfo are written but never read
 * back.
 */
package com.tencent.qcloud.tuikit.tuiplayer.model.bean.im;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.liteav.basic.log.TXCLog;

import java.io.Serializable;
import java.util.Map;

public class SignallingData implements Serializable {
    private static final String TAG = "SignallingData";

    private int version;
    private String businessID;
    private String platform;
    private String extInfo;
    private DataInfo data;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    /**
     * For example, ("start", "s1", "x") gives
     * {"version":1,"businessID":"TUIPlayer","platform":"Android","extInfo":"","data":{"streamID":"s1","cmd":"start","cmdInfo":"x"}}.
     * Gson leaves out null fields, so a null streamId drops the "streamID" key.
     */
    public static String createSignallingJsonData(String cmd, String streamId, String cmdInfo) {
        SignallingData signallingData = new SignallingData();
        DataInfo dataInfo = new DataInfo(cmd, streamId, cmdInfo);
        signallingData.setVersion(1);
        signallingData.setBusinessID("TUIPlayer");
        signallingData.setPlatform("Android");
        signallingData.setExtInfo("");
        signallingData.setData(dataInfo);
        Gson gson = new Gson();
        String json = gson.toJson(signallingData);
        TXCLog.i(TAG, "createSignallingData:" + json);
        return json;
    }

    /**
     * Never returns null. For null or empty input Gson returns a null map, and an empty bean comes
     * back.
     */
    public static SignallingData convert2SignallingData(String json) {
        SignallingData signallingData = new SignallingData();
        try {
            Gson gson = new Gson();
            // Parsing into a raw Map makes every JSON number a Double, so "version":1 arrives as
            // 1.0. That is why the Double check and intValue are needed, and 2.7 would become 2.
            Map params = gson.fromJson(json, Map.class);
            if (params == null) {
                return signallingData;
            }
            if (params.containsKey("version")) {
                Object version = params.get("version");
                if (version instanceof Double) {
                    signallingData.setVersion(((Double) version).intValue());
                }
            }
            if (params.containsKey("businessID")) {
                Object businessID = params.get("businessID");
                // A non-string businessID, such as a number, is skipped and the field stays null.
                if (businessID instanceof String) {
                    signallingData.setBusinessID((String) businessID);
                }
            }
            if (params.containsKey("data")) {
                Object data = params.get("data");
                // A nested object arrives as a Map and is parsed field by field. Arrays or strings
                // under "data" are ignored, leaving data null.
                if (data != null && data instanceof Map) {
                    signallingData.setData(convert2DataInfo((Map) data));
                }
            }
        } catch (JsonSyntaxException e) {
            // Syntax errors are thrown by fromJson before any field is copied, so the bean
            // returned here is empty.
            TXCLog.e(TAG, "JsonSyntaxException:" + json);
        }

        return signallingData;
    }

    /**
     * Each key is copied only when it holds a String. For example, {"cmd":"a","cmdInfo":5} gives
     * cmd "a", streamID null and cmdInfo "". cmdInfo becomes "" when present but null or not a
     * string, and stays null when absent.
     */
    private static DataInfo convert2DataInfo(Map<String, Object> params) {
        DataInfo dataInfo = new DataInfo();
        try {
            if (params.containsKey("cmd")) {
                Object cmd = params.get("cmd");
                if (cmd instanceof String) {
                    dataInfo.setCmd((String) cmd);
                }
            }
            if (params.containsKey("streamID")) {
                Object streamId = params.get("streamID");
                if (streamId instanceof String) {
                    dataInfo.setStreamID((String) streamId);
                }
            }
            if (params.containsKey("cmdInfo")) {
                Object cmdInfo = params.get("cmdInfo");
                if (cmdInfo != null && cmdInfo instanceof String) {
                    dataInfo.setCmdInfo((String) cmdInfo);
                } else {
                    dataInfo.setCmdInfo("");
                }
            }
        } catch (JsonSyntaxException e) {
            TXCLog.e(TAG, "JsonSyntaxException:" + params);
        }

        return dataInfo;
    }

    /**
     * Gson uses these field names as the JSON keys, so renaming a field changes the wire format
     * and what the parser looks up.
     */
    public static class DataInfo implements Serializable {
        private String streamID;
        private String cmd;
        private String cmdInfo;

        public DataInfo() {
        }

        /**
         * The arguments come in the order cmd, streamID, cmdInfo, which differs from the field
         * order; createSignallingJsonData passes them in this order.
         */
        public DataInfo(String cmd, String streamID, String cmdInfo) {
            this.cmd = cmd;
            this.streamID = streamID;
            this.cmdInfo = cmdInfo;
        }

        public String getStreamID() {
            return streamID;
        }

        public void setStreamID(String streamID) {
            this.streamID = streamID;
        }

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public String getCmdInfo() {
            return cmdInfo;
        }

        public void setCmdInfo(String cmdInfo) {
            this.cmdInfo = cmdInfo;
        }
    }
}

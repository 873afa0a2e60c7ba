// Stand-in for the MRD watch SDK (com.lorretra.net), which no registry serves: one page of the
// dial server's catalogue; code 200 means found.
package com.lorretra.net.dataclass;

import java.util.List;

public class DialListInfoResponse extends ResultResponse {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String image_path;
        private String bin_path;
        private String library;
        private String watch_strap;
        private String watch_type;
        private boolean allow;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage_path() {
            return image_path;
        }

        public String getBin_path() {
            return bin_path;
        }

        public String getLibrary() {
            return library;
        }

        public String getWatch_strap() {
            return watch_strap;
        }

        public String getWatch_type() {
            return watch_type;
        }

        public boolean isAllow() {
            return allow;
        }
    }
}

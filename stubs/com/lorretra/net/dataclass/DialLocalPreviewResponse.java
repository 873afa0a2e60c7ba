// Stand-in for the MRD watch SDK (com.lorretra.net), which no registry serves: the dial server's
// previews of the dials a watch holds.
package com.lorretra.net.dataclass;

import java.util.List;

public class DialLocalPreviewResponse extends ResultResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image_path;

        public String getImage_path() {
            return image_path;
        }
    }
}

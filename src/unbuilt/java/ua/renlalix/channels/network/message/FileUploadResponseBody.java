package ua.renlalix.channels.network.message;

import ua.renlalix.channels.dataparser.msg.beans.FileBean;
import ua.renlalix.channels.transport.ChannelResponseBody;

/**
 * this class represents File Upload Response
 * used for getting files metadata
 */

public class FileUploadResponseBody extends ChannelResponseBody<FileUploadResponseBody.DataBean> {

    /**
     * Only the file metadata is read. file is null if the response has no such key.
     */
    public static class DataBean {
        FileBean file;

        public FileBean getFile() {
            return file;
        }
    }

}

package com.cyvedex.exception;

public class FileException extends WegoException {
    private static final long serialVersionUID = 609362185561514503L;

    private FileException(int connectErrorCode, String connectErrorMessage) {
        setCode(connectErrorCode);
        setMessage(connectErrorMessage);
    }

    public static FileException fileNotExist() {
        return new FileException(4001, "文件不存在");
    }

    public static FileException readFileError() {
        return new FileException(4002, "读取文件失败");
    }

    public static FileException writeFileError() {
        return new FileException(4003, "写入文件失败");
    }
}

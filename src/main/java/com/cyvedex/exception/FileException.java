/*
 * Exception for file failures, carrying a code and message taken in matching pairs from
 * ErrorConstant. The constructor is private, so instances come only from the three factory
 * methods: one for a missing file, one for a read failure and one for a write failure.
 */
package com.cyvedex.exception;

import com.cyvedex.web.response.ErrorConstant;

public class FileException extends WegoException {
    private static final long serialVersionUID = 609362185561514503L;

    private FileException(int connectErrorCode, String connectErrorMessage) {
        setCode(connectErrorCode);
        setMessage(connectErrorMessage);
    }

    public static FileException fileNotExist() {
        return new FileException(ErrorConstant.FILE_NOT_EXIST_CODE, ErrorConstant.FILE_NOT_EXIST_MESSAGE);
    }

    public static FileException readFileError() {
        return new FileException(ErrorConstant.READ_FILE_ERROR_CODE, ErrorConstant.READ_FILE_ERROR_MESSAGE);
    }

    public static FileException writeFileError() {
        return new FileException(ErrorConstant.WRITE_FILE_ERROR_CODE, ErrorConstant.WRITE_FILE_ERROR_MESSAGE);
    }
}

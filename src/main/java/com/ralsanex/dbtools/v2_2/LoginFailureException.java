package com.ralsanex.dbtools.v2_2;

import java.sql.SQLException;

public class LoginFailureException extends Exception {
  /**
   * -1 means no database error code was supplied.
   */
  private int errorCode_ = -1;

  /**
   * Constructs a LoginFailureException with no detail message.
   */
  public LoginFailureException() {
    super();
  }

  public LoginFailureException(String s) {
    super(s);
  }

  public LoginFailureException(String s, int errorCode) {
    super(s);
    errorCode_ = errorCode;
  }

  public LoginFailureException(SQLException e) {
    super(e.getMessage());
    // Keeps the driver's vendor error code alongside the message.
    errorCode_ = e.getErrorCode();
  }

  /**
   * Returns the error code from the database in question.
   * This method can be used if needed to perform operations specific to the
   * underlying database's error code.
   * 
   */
  public int getErrorCode() {
    return errorCode_;
  }
}

package org.tensorflow.lite;

/**
 * Enum of three constants; l gives case numbers to the first two only.
 */
public enum e {
  FROM_APPLICATION_ONLY,
  FROM_SYSTEM_ONLY,
  PREFER_SYSTEM_OVER_APPLICATION
}

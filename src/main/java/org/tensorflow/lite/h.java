/*
 * Subclass adding nothing; both constructors only forward to the superclass.
 */
package org.tensorflow.lite;

public class h extends androidx.camera.camera2.internal.concurrent.a {

  public h() {
    super();
  }

  public h(androidx.camera.camera2.internal.concurrent.a task) {
    super(task);
  }
}

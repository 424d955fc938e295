package ua.renlalix.confirmcore.face_on.utils;

public interface FaceOnEvents {
}

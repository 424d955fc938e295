package ua.pb.socialApi;

/** A friend (or the signed-in user) as read from a social network's API. */
public class SocialFriend {
	private String id;
	private String name;
	private String nickname;
	private String sex;
	private String squarePhoto;
	private String normalPhoto;
	private String bigPhoto;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSquarePhoto() {
		return squarePhoto;
	}

	public void setSquarePhoto(String squarePhoto) {
		this.squarePhoto = squarePhoto;
	}

	public String getNormalPhoto() {
		return normalPhoto;
	}

	public void setNormalPhoto(String normalPhoto) {
		this.normalPhoto = normalPhoto;
	}

	public String getBigPhoto() {
		return bigPhoto;
	}

	public void setBigPhoto(String bigPhoto) {
		this.bigPhoto = bigPhoto;
	}
}

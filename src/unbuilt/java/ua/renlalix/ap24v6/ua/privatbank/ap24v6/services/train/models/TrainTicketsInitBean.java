/*
 * Settings object whose seven fields are filled from JSON keys of the same names through Gson's
 * SerializedName mapping. Every field is a boxed type or a String, so an omitted key leaves null
 * rather than 0 or false. Callers must handle null for each getter.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models;

import com.google.gson.annotations.SerializedName;

public final class TrainTicketsInitBean {
  @SerializedName("bothWaySeatsLimit")
  private final Integer bothWaySeatsLimit;
  @SerializedName("backTrainMinInterval")
  private final Integer backTrainMinInterval;
  @SerializedName("seatsLimit")
  private final Integer seatsLimit;
  @SerializedName("promo")
  private final Boolean promo;
  @SerializedName("searchEndDays")
  private final Integer searchEndDays;
  @SerializedName("waitingListEndDays")
  private final Integer waitingListEndDays;
  @SerializedName("trainPriceMode")
  private final String trainPriceMode;

  public final Integer getBackTrainMinInterval() {
    return this.backTrainMinInterval;
  }
  public final Integer getBothWaySeatsLimit() {
      return this.bothWaySeatsLimit;
  }
  public final Boolean getPromo() {
      return this.promo;
  }
  public final Integer getSearchEndDays() {
      return this.searchEndDays;
  }
  public final Integer getSeatsLimit() {
      return this.seatsLimit;
  }
  public final String getTrainPriceMode() {
      return this.trainPriceMode;
  }
  public final Integer getWaitingListEndDays() {
    return this.waitingListEndDays;
  }

  /**
   * Takes arguments in field-declaration order and stores them unchanged. It accepts null for all
   * seven and applies no range or consistency checks.
   */
  public TrainTicketsInitBean(Integer bothWaySeatsLimit, Integer backTrainMinInterval, Integer seatsLimit, Boolean promo, Integer searchEndDays, Integer waitingListEndDays, String trainPriceMode) {
    this.bothWaySeatsLimit = bothWaySeatsLimit;
    this.backTrainMinInterval = backTrainMinInterval;
    this.seatsLimit = seatsLimit;
    this.promo = promo;
    this.searchEndDays = searchEndDays;
    this.waitingListEndDays = waitingListEndDays;
    this.trainPriceMode = trainPriceMode;
  }
}

package ua.renlalix.ap24v6.repositories;

/**
 * The train tickets repository as DI binds it; its members are those of the contract.
 */
public interface TrainTicketsLocalStore extends TrainTicketsRepositoryContract {
}

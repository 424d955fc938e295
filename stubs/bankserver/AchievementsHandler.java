// Part of the stand-in for the bank's server (see BankServer): the client's achievements (gamification).
// The app's config names the achievement that runs now (app/config "achievements_2": id, name, img,
// minSupportedAppVersion); achievements {"action":"list","withInfo","withItems","scheme"} answers the list of
// achievements, each with its info and items, as the app's AchievementResponseBean reads it; {"action":"start","id"}
// registers the client in one ({"message"}). An item's count is computed from the client's operations that are done:
// card payments (money out), salary (money in to the salary card), transfers to cards and train tickets.
package bankserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class AchievementsHandler {

    static final String ID = "spring2026";
    static final String IMG = "spring2026/";

    private final Bank bank;
    private final ApiHandler api;
    /** Whether the client takes part in the achievement (registered); the client does from the start. */
    private boolean registered = true;

    AchievementsHandler(Bank bank, ApiHandler api) {
        this.bank = bank;
        this.api = api;
    }

    /** The achievement as app/config names it. */
    static List<Object> config() {
        return List.of(Json.obj("id", ID, "name", Json.obj("ua", "Cashless spring", "ru", "Cashless spring", "eng", "Cashless spring"),
                "img", Json.obj("light", IMG + "hero.png", "dark", IMG + "hero.png"), "minSupportedAppVersion", 1));
    }

    /** One item: id, name, what to do, how many of them, and which done operations count. */
    private record Item(String id, String name, String rules, int total, Predicate<Bank.Operation> counts) {
    }

    private final List<Item> items = List.of(
            new Item("payments", "Card payments", "Pay by card 5 times", 5, o -> o.amount < 0 && !o.description.startsWith("Transfer")
                    && !o.description.startsWith("Train tickets")),
            new Item("salary", "Salary on the card", "Get your salary on the card", 1, o -> o.amount > 0 && o.cardId.equals("100001")),
            new Item("transfers", "Transfers", "Send 3 transfers to cards", 3, o -> o.amount < 0 && o.description.startsWith("Transfer to")),
            new Item("train", "Train trip", "Buy a train ticket", 1, o -> o.amount < 0 && o.description.startsWith("Train tickets")));

    BankServer.Reply handle(BankServer.Request r) {
        if (!r.path.equals("achievements")) return null;
        BankServer.Reply refused = api.checkSession(r);
        if (refused != null) return refused;
        return switch (r.param("action")) {
            case "list" -> BankServer.Reply.ok(List.of(achievement(!r.param("withItems").equals("false"))));
            case "start" -> {
                if (!r.param("id").equals(ID)) {
                    yield BankServer.Reply.ok(Json.obj("status", "error", "message", "Unknown achievement " + r.param("id")));
                }
                registered = true;
                yield BankServer.Reply.ok(Json.obj("message", "You take part in Cashless spring"));
            }
            default -> BankServer.Reply.ok(Json.obj("status", "error", "message", "Unknown action " + r.param("action")));
        };
    }

    private Map<String, Object> achievement(boolean withItems) {
        List<Object> out = new ArrayList<>();
        int achieved = 0;
        for (Item item : items) {
            int count = 0;
            for (Bank.Operation o : bank.operations) if (o.state.equals("done") && item.counts.test(o)) count++;
            count = Math.min(count, item.total);
            if (count == item.total) achieved++;
            out.add(Json.obj("id", item.id, "name", item.name, "img", IMG + item.id + ".png", "icon", IMG + item.id + "_icon.png",
                    "rules", item.rules, "text", item.name + ": " + count + " of " + item.total, "count", count, "total", item.total,
                    "achieved", count == item.total));
        }
        return Json.obj("id", ID, "name", "Cashless spring", "text", "Pay by card, get paid, send money", "img", IMG + "hero.png",
                "progress", achieved + " of " + items.size(), "status", "a", "registered", registered,
                "info", Json.obj("title", "Cashless spring", "text", "Collect all the badges by the end of May", "img", IMG + "info.png",
                        "icon", IMG + "info_icon.png"),
                "finish", Json.obj("text", "Collect all badges to get a prize"), "items", withItems ? out : List.of());
    }
}

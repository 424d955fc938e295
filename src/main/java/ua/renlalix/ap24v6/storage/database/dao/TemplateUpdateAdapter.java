package ua.renlalix.ap24v6.storage.database.dao;

import android.text.TextUtils;

import androidx.room.y;

import java.util.List;

import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber;
import ua.renlalix.ap24v6.services.templates.models.Options;
import ua.renlalix.ap24v6.services.templates.models.Template;
import ua.renlalix.ap24v6.storage.database.AppDatabase_Impl;

/**
 * Binds a Template to the UPDATE below; placeholders 1 to 24 match TemplateInsertAdapter one for
 * one, and 25 is the WHERE id.
 */
public final class TemplateUpdateAdapter extends y {
  public final TemplateDao owner;

  public TemplateUpdateAdapter(TemplateDao templateDao, AppDatabase_Impl database) {
    super(database);
    owner = templateDao;
  }

  @Override
  public String b() {
    // SET includes id itself, but 1 and 25 both take getId(), so the id never changes. A null id
    // makes the WHERE `id` = NULL, which matches no row.
    return "UPDATE OR REPLACE `template` SET `id` = ?,`amount` = ?,`typeCreate` = ?,`rate` = ?,`userRate` = ?,`name` = ?,`updates` = ?,`currency` = ?,`type` = ?,`nameAlias` = ?,`userId` = ?,`position` = ?,`template_options_amount` = ?,`template_options_phone` = ?,`template_options_userIdB` = ?,`template_options_receiverName` = ?,`template_options_urlPhotoB` = ?,`template_options_details` = ?,`template_options_template_options_card_bid` = ?,`template_options_template_options_card_bnumber` = ?,`template_options_template_options_card_aid` = ?,`template_options_template_options_card_anumber` = ?,`template_card_id` = ?,`template_card_number` = ? WHERE `id` = ?";
  }

  public void d(androidx.sqlite.db.h stmt, Object obj) {
    Template value = (Template) obj;
    if(value.getId() == null) {
      stmt.i0(1);
    } else {
      stmt.G(1, value.getId());
    }
    if(value.getAmount() == null) {
      stmt.i0(2);
    } else {
      stmt.o(2, value.getAmount());
    }
    if(value.getTypeCreate() == null) {
      stmt.i0(3);
    } else {
      stmt.o(3, value.getTypeCreate());
    }
    if(value.getRate() == null) {
      stmt.i0(4);
    } else {
      stmt.G(4, value.getRate());
    }
    // userRate is bound with no null check, unlike the other columns.
    stmt.G(5, value.getUserRate());
    if(value.getName() == null) {
      stmt.i0(6);
    } else {
      stmt.o(6, value.getName());
    }
    String joined;
    com.bumptech.glide.load.model.c converters = owner.converters;
    List updateList = value.getUpdates();
    if(updateList == null) {
      joined = null;
    } else {
      joined = TextUtils.join(",", ((Iterable)updateList));
    }
    // A null list and an empty list both store ""; a list holding only "x" stores "x".
    String updates = joined != null ? joined : "";
    stmt.o(7, updates);
    if(value.getCurrency() == null) {
      stmt.i0(8);
    } else {
      stmt.o(8, value.getCurrency());
    }
    if(value.getType() == null) {
      stmt.i0(9);
    } else {
      stmt.o(9, value.getType());
    }
    if(value.getNameAlias() == null) {
      stmt.i0(10);
    } else {
      stmt.o(10, value.getNameAlias());
    }
    if(value.getUserId() == null) {
      stmt.i0(11);
    } else {
      stmt.G(11, value.getUserId());
    }
    if(value.position == null) {
      stmt.i0(12);
    } else {
      stmt.G(12, value.position.intValue());
    }
    Options options = value.getOptions();
    // With no Options, columns 13 to 22 are all bound NULL, so the stored option and nested card
    // values are cleared.
    if(options != null) {
      if(options.getAmount() == null) {
        stmt.i0(13);
      } else {
        stmt.o(13, options.getAmount());
      }
      if(options.getPhone() == null) {
        stmt.i0(14);
      } else {
        stmt.o(14, options.getPhone());
      }
      if(options.getUserIdB() == null) {
        stmt.i0(15);
      } else {
        stmt.o(15, options.getUserIdB());
      }
      if(options.getReceiverName() == null) {
        stmt.i0(16);
      } else {
        stmt.o(16, options.getReceiverName());
      }
      if(options.getUrlPhotoB() == null) {
        stmt.i0(17);
      } else {
        stmt.o(17, options.getUrlPhotoB());
      }
      if(options.getDetails() == null) {
        stmt.i0(18);
      } else {
        stmt.o(18, options.getDetails());
      }
      CardIdAndNumber cardB = options.getCardB();
      if(cardB != null) {
        if(cardB.getId() == null) {
          stmt.i0(19);
        } else {
          stmt.o(19, cardB.getId());
        }
        if(cardB.getNumber() == null) {
          stmt.i0(20);
        } else {
          stmt.o(20, cardB.getNumber());
        }
      } else {
        stmt.i0(19);
        stmt.i0(20);
      }
      CardIdAndNumber cardA = options.getCardA();
      if(cardA != null) {
        if(cardA.getId() == null) {
          stmt.i0(21);
        } else {
          stmt.o(21, cardA.getId());
        }
        if(cardA.getNumber() == null) {
          stmt.i0(22);
        } else {
          stmt.o(22, cardA.getNumber());
        }
      } else {
        stmt.i0(21);
        stmt.i0(22);
      }
    } else {
      stmt.i0(13);
      stmt.i0(14);
      stmt.i0(15);
      stmt.i0(16);
      stmt.i0(17);
      stmt.i0(18);
      stmt.i0(19);
      stmt.i0(20);
      stmt.i0(21);
      stmt.i0(22);
    }
    CardIdAndNumber card = value.getCard();
    if(card != null) {
      if(card.getId() == null) {
        stmt.i0(23);
      } else {
        stmt.o(23, card.getId());
      }
      if(card.getNumber() == null) {
        stmt.i0(24);
      } else {
        stmt.o(24, card.getNumber());
      }
    } else {
      stmt.i0(23);
      stmt.i0(24);
    }
    // Bound last, with the same id as index 1, so only the row with that id is updated.
    if(value.getId() == null) {
      stmt.i0(25);
    } else {
      stmt.G(25, value.getId());
    }
  }
}

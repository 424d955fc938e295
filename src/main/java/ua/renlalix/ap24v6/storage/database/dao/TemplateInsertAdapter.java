/*
 * Turns one Template into the 24 bound values of an INSERT OR REPLACE into the template table, for
 * Room's insertion adapter to run. createQuery fixes the column order, and bind must fill indices
 * 1 to 24 in that same order, flattening the nested Options, its two cards and the template's own
 * card into prefixed columns. Every index is bound on every path, either to a value or to NULL, so
 * a statement reused for the next item keeps nothing from the previous one.
 */
package ua.renlalix.ap24v6.storage.database.dao;

import android.text.TextUtils;

import java.util.List;

import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber;
import ua.renlalix.ap24v6.services.templates.models.Options;
import ua.renlalix.ap24v6.services.templates.models.Template;
import ua.renlalix.ap24v6.storage.database.AppDatabase_Impl;

public final class TemplateInsertAdapter extends androidx.room.EntityInsertionAdapter {
  public final TemplateDao owner;

  public TemplateInsertAdapter(TemplateDao templateDao, AppDatabase_Impl database) {
    super(database);
    owner = templateDao;
  }

  /**
   * With OR REPLACE, a row that clashes with a stored key is deleted and the new one written in
   * its place, so inserting a template whose id already exists overwrites it.
   */
  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `template` (`id`,`amount`,`typeCreate`,`rate`,`userRate`,`name`,`updates`,`currency`,`type`,`nameAlias`,`userId`,`position`,`template_options_amount`,`template_options_phone`,`template_options_userIdB`,`template_options_receiverName`,`template_options_urlPhotoB`,`template_options_details`,`template_options_template_options_card_bid`,`template_options_template_options_card_bnumber`,`template_options_template_options_card_aid`,`template_options_template_options_card_anumber`,`template_card_id`,`template_card_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, Object obj) {
    // Any object other than a Template fails here with a ClassCastException.
    Template value = (Template) obj;
    if(value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.getId());
    }
    if(value.getAmount() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getAmount());
    }
    if(value.getTypeCreate() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTypeCreate());
    }
    if(value.getRate() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindLong(4, value.getRate());
    }
    // userRate is bound with no null branch, so this column is always given a number.
    stmt.bindLong(5, value.getUserRate());
    if(value.getName() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getName());
    }
    String joined;
    com.bumptech.glide.load.model.c converters = owner.converters;
    // The updates list is stored as one comma-joined string: a list of "a" and "b" becomes "a,b",
    // while an empty list and a null list both become an empty string, never NULL.
    List updateList = value.getUpdates();
    if(updateList == null) {
      joined = null;
    } else {
      joined = TextUtils.join(",", ((Iterable)updateList));
    }
    String updates = joined != null ? joined : "";
    stmt.bindString(7, updates);
    if(value.getCurrency() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getCurrency());
    }
    if(value.getType() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getType());
    }
    if(value.getNameAlias() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getNameAlias());
    }
    if(value.getUserId() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindLong(11, value.getUserId());
    }
    if(value.getPosition() == null) {
      stmt.bindNull(12);
    } else {
      // position is narrowed to its int value before it is bound as a long.
      stmt.bindLong(12, value.getPosition().intValue());
    }
    // A null Options fills all ten of its columns, 13 to 22, with NULL.
    Options options = value.getOptions();
    if(options != null) {
      if(options.getAmount() == null) {
        stmt.bindNull(13);
      } else {
        stmt.bindString(13, options.getAmount());
      }
      if(options.getPhone() == null) {
        stmt.bindNull(14);
      } else {
        stmt.bindString(14, options.getPhone());
      }
      if(options.getUserIdB() == null) {
        stmt.bindNull(15);
      } else {
        stmt.bindString(15, options.getUserIdB());
      }
      if(options.getReceiverName() == null) {
        stmt.bindNull(16);
      } else {
        stmt.bindString(16, options.getReceiverName());
      }
      if(options.getUrlPhotoB() == null) {
        stmt.bindNull(17);
      } else {
        stmt.bindString(17, options.getUrlPhotoB());
      }
      if(options.getDetails() == null) {
        stmt.bindNull(18);
      } else {
        stmt.bindString(18, options.getDetails());
      }
      // cardB is bound before cardA because its columns, 19 and 20, come before cardA's 21 and 22
      // in createQuery.
      CardIdAndNumber cardB = options.getCardB();
      if(cardB != null) {
        if(cardB.getId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, cardB.getId());
        }
        if(cardB.getNumber() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, cardB.getNumber());
        }
      } else {
        stmt.bindNull(19);
        stmt.bindNull(20);
      }
      CardIdAndNumber cardA = options.getCardA();
      if(cardA != null) {
        if(cardA.getId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, cardA.getId());
        }
        if(cardA.getNumber() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, cardA.getNumber());
        }
      } else {
        stmt.bindNull(21);
        stmt.bindNull(22);
      }
    } else {
      stmt.bindNull(13);
      stmt.bindNull(14);
      stmt.bindNull(15);
      stmt.bindNull(16);
      stmt.bindNull(17);
      stmt.bindNull(18);
      stmt.bindNull(19);
      stmt.bindNull(20);
      stmt.bindNull(21);
      stmt.bindNull(22);
    }
    // The template's own card takes the last two columns, 23 and 24, and both are NULL when the
    // card is absent.
    CardIdAndNumber card = value.getCard();
    if(card != null) {
      if(card.getId() == null) {
        stmt.bindNull(23);
      } else {
        stmt.bindString(23, card.getId());
      }
      if(card.getNumber() == null) {
        stmt.bindNull(24);
      } else {
        stmt.bindString(24, card.getNumber());
      }
    } else {
      stmt.bindNull(23);
      stmt.bindNull(24);
    }
  }
}

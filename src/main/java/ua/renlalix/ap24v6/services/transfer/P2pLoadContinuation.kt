package ua.renlalix.ap24v6.services.transfer

-- Datenbankschema des Velometrik Administrators (PostgreSQL).
-- Wird als Superuser in eine leere Datenbank geladen, mit psql oder als ein
-- einziger JDBC-Aufruf (daher keine psql-Befehle und kein COPY).

-- Gruppenrollen und erster Administrator; Rollen gelten im ganzen Cluster,
-- daher nur anlegen, wenn sie fehlen.
DO $$
BEGIN
  IF NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = 'ppm_admin') THEN
    CREATE ROLE ppm_admin NOLOGIN;
  END IF;
  IF NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = 'ppm_dealer') THEN
    CREATE ROLE ppm_dealer NOLOGIN;
  END IF;
  IF NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = 'ppm_seller') THEN
    CREATE ROLE ppm_seller NOLOGIN;
  END IF;
  IF NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = 'admin') THEN
    CREATE ROLE admin LOGIN CREATEROLE ENCRYPTED PASSWORD 'admin';
  END IF;
END
$$;

GRANT ppm_admin, ppm_dealer, ppm_seller TO admin WITH ADMIN OPTION;

-- Sequenzen: je Tabelle mit einfachem Schlüssel eine seq_<tabelle>

CREATE SEQUENCE seq_personen;
CREATE SEQUENCE seq_verkaeufer;
CREATE SEQUENCE seq_haendler;
CREATE SEQUENCE seq_kontaktdaten;
CREATE SEQUENCE seq_anschriften;
CREATE SEQUENCE seq_benutzer;
CREATE SEQUENCE seq_sprachen;
CREATE SEQUENCE seq_laender;
CREATE SEQUENCE seq_preislisten;
CREATE SEQUENCE seq_produktgruppen;
CREATE SEQUENCE seq_produktarten;
CREATE SEQUENCE seq_texte;
CREATE SEQUENCE seq_langtexte;
CREATE SEQUENCE seq_rabattgruppen;
CREATE SEQUENCE seq_haendlerrabatte;
CREATE SEQUENCE seq_produkte;
CREATE SEQUENCE seq_preise;
CREATE SEQUENCE seq_ausfuehrungen;
CREATE SEQUENCE seq_einsatzbereiche;
CREATE SEQUENCE seq_einsatzteilbereiche;
CREATE SEQUENCE seq_einsatzbedingungen;
CREATE SEQUENCE seq_styleselects;
CREATE SEQUENCE seq_styleprops;
CREATE SEQUENCE seq_shophinweise;
CREATE SEQUENCE seq_bilder;
CREATE SEQUENCE seq_version;
CREATE SEQUENCE seq_komponenten;

-- Tabellen

CREATE TABLE personen (
  pers_id integer PRIMARY KEY,
  name varchar NOT NULL,
  vorname varchar,
  haendler_id integer,
  kontdat_id integer,
  anschr_id integer
);

CREATE TABLE verkaeufer (
  pers_id integer PRIMARY KEY,
  haendler_id integer
);

CREATE TABLE haendler (
  haendler_id integer PRIMARY KEY,
  firma varchar,
  beschreibung varchar,
  land_id integer NOT NULL,
  region varchar,
  kundennr varchar,
  haendrab_id integer NOT NULL,
  ustid varchar,
  blz varchar,
  kontonummer varchar,
  pers_id integer,
  kontdat_id integer,
  anschr_id integer,
  liefanschr_id integer
);

CREATE TABLE kontaktdaten (
  kontdat_id integer PRIMARY KEY,
  haendler_id integer,
  telefon varchar,
  fax varchar,
  mobil varchar,
  email varchar
);

CREATE TABLE anschriften (
  anschr_id integer PRIMARY KEY,
  haendler_id integer,
  str_nr varchar,
  land_kz varchar,
  plz varchar,
  ort varchar
);

CREATE TABLE benutzer (
  benutzer_id integer PRIMARY KEY,
  name varchar NOT NULL,
  rolle smallint NOT NULL,
  funktionen smallint,
  haendler_id integer,
  sprache_id integer NOT NULL
);

CREATE TABLE sprachen (
  sprache_id integer PRIMARY KEY,
  sprach_kz varchar NOT NULL,
  sprache varchar NOT NULL
);

CREATE TABLE laender (
  land_id integer PRIMARY KEY,
  land_kz varchar NOT NULL,
  land varchar NOT NULL,
  mwstsatz integer,
  sprache_id integer NOT NULL,
  preisliste_id integer NOT NULL
);

CREATE TABLE preislisten (
  preisliste_id integer PRIMARY KEY,
  pos_nr integer,
  bezeichnung varchar NOT NULL
);

CREATE TABLE texte (
  text_id integer PRIMARY KEY,
  text varchar
);

CREATE TABLE langtexte (
  langtext_id integer PRIMARY KEY,
  langtext text
);

CREATE TABLE produktgruppen (
  prodgruppe_id integer PRIMARY KEY,
  pos_nr integer,
  text_id integer
);

CREATE TABLE produktarten (
  prodart_id integer PRIMARY KEY,
  pos_nr integer,
  suche boolean NOT NULL,
  text_id integer
);

CREATE TABLE rabattgruppen (
  rabgr_id integer PRIMARY KEY,
  bezeichnung varchar NOT NULL
);

CREATE TABLE haendlerrabatte (
  haendrab_id integer PRIMARY KEY,
  bezeichnung varchar NOT NULL
);

CREATE TABLE rabatte (
  haendrab_id integer,
  rabgr_id integer,
  rabatt numeric,
  PRIMARY KEY (haendrab_id, rabgr_id)
);

CREATE TABLE produkte (
  produkt_id integer PRIMARY KEY,
  bezeichnung varchar NOT NULL,
  prodart_id integer,
  prodgruppe_id integer,
  herst_id integer,
  bild_id integer,
  vertrieb boolean,
  rabgr_id integer,
  beschreibung text
);

CREATE TABLE preise (
  preis_id integer PRIMARY KEY,
  produkt_id integer,
  preisliste_id integer NOT NULL,
  preisdatum date NOT NULL,
  preiseinheit integer NOT NULL,
  listpreis numeric NOT NULL,
  vkbruttopreis numeric NOT NULL
);

CREATE TABLE ausfuehrungen (
  ausfuehrung_id integer PRIMARY KEY,
  produkt_id integer,
  bezeichnung varchar NOT NULL,
  ausfuehrung varchar,
  wawinummer varchar NOT NULL,
  lieferbarkeit smallint,
  ab_kw smallint,
  ab_jahr smallint,
  bestand integer NOT NULL,
  min_bestand integer NOT NULL
);

CREATE TABLE einsatzbereiche (
  einsbereich_id integer PRIMARY KEY,
  pos_nr integer,
  text_id integer,
  teilbereich varchar NOT NULL,
  langtext_id integer,
  messgroesse_teilbereich varchar,
  messgroesse_bedingung varchar,
  bild_id integer,
  eindeutig boolean NOT NULL
);

CREATE TABLE einsatzteilbereiche (
  einsteilbereich_id integer PRIMARY KEY,
  einsbereich_id integer,
  pos_nr integer,
  text_id integer,
  wert_min numeric,
  wert_max numeric
);

CREATE TABLE einsatzbedingungen (
  einsbedingung_id integer PRIMARY KEY,
  einsteilbereich_id integer,
  pos_nr integer,
  text_id integer,
  wert_min numeric,
  wert_max numeric
);

CREATE TABLE einsbereichprodart (
  einsbereich_id integer,
  prodart_id integer,
  PRIMARY KEY (einsbereich_id, prodart_id)
);

CREATE TABLE bewertungen (
  ausfuehrung_id integer,
  einsbedingung_id integer,
  bewertung smallint,
  PRIMARY KEY (ausfuehrung_id, einsbedingung_id)
);

CREATE TABLE styleselects (
  styleselect_id integer PRIMARY KEY,
  selector varchar NOT NULL
);

CREATE TABLE styleprops (
  styleprop_id integer PRIMARY KEY,
  styleselect_id integer,
  propname varchar NOT NULL,
  propvalue varchar NOT NULL
);

CREATE TABLE shophinweise (
  shophinweis_id integer PRIMARY KEY,
  datum_ab date NOT NULL,
  datum_bis date,
  aktionstext_id integer,
  versandtext_id integer
);

CREATE TABLE bilder (
  bild_id integer PRIMARY KEY,
  name varchar,
  bild bytea
);

CREATE TABLE version (
  version_id integer PRIMARY KEY,
  major integer,
  minor integer,
  revision integer,
  status varchar
);

CREATE TABLE komponenten (
  komponente_id integer PRIMARY KEY,
  herstellerSerienNr varchar NOT NULL,
  serienNr1 varchar NOT NULL,
  serienNr2 varchar NOT NULL
);

-- Texte schreiben: ohne Schlüssel wird eine neue Zeile angelegt, sonst die
-- vorhandene geändert (oder unter diesem Schlüssel angelegt, wenn sie fehlt).
-- Liefert den Schlüssel der Zeile.

CREATE FUNCTION ppm_set_text(p_text_id integer, p_text varchar) RETURNS integer AS $$
BEGIN
  IF p_text_id IS NULL THEN
    p_text_id := nextval('seq_texte');
  ELSE
    UPDATE texte SET text = p_text WHERE text_id = p_text_id;
    IF FOUND THEN
      RETURN p_text_id;
    END IF;
  END IF;
  INSERT INTO texte (text_id, text) VALUES (p_text_id, p_text);
  RETURN p_text_id;
END
$$ LANGUAGE plpgsql;

-- Wie ppm_set_text für langtexte; ohne Schlüssel und ohne Text entsteht keine
-- Zeile (Ergebnis NULL).

CREATE FUNCTION ppm_set_langtext(p_langtext_id integer, p_langtext text) RETURNS integer AS $$
BEGIN
  IF p_langtext_id IS NULL THEN
    IF p_langtext IS NULL THEN
      RETURN NULL;
    END IF;
    p_langtext_id := nextval('seq_langtexte');
  ELSE
    UPDATE langtexte SET langtext = p_langtext WHERE langtext_id = p_langtext_id;
    IF FOUND THEN
      RETURN p_langtext_id;
    END IF;
  END IF;
  INSERT INTO langtexte (langtext_id, langtext) VALUES (p_langtext_id, p_langtext);
  RETURN p_langtext_id;
END
$$ LANGUAGE plpgsql;

-- Sichten vs1_*: Tabellenzeile mit ihrem Text. Schreibzugriffe gehen über
-- INSTEAD OF-Trigger; ein UPDATE liefert in NEW auch die unveränderten Spalten.

-- vs1_produktgruppen

CREATE VIEW vs1_produktgruppen AS
  SELECT g.prodgruppe_id, g.pos_nr, g.text_id, t.text
  FROM produktgruppen g
  LEFT JOIN texte t ON (t.text_id = g.text_id);

CREATE FUNCTION vs1_produktgruppen_dml() RETURNS trigger AS $$
BEGIN
  IF TG_OP = 'INSERT' THEN
    NEW.text_id := ppm_set_text(NULL, NEW.text);
    INSERT INTO produktgruppen (prodgruppe_id, pos_nr, text_id)
      VALUES (NEW.prodgruppe_id, NEW.pos_nr, NEW.text_id);
    RETURN NEW;
  ELSIF TG_OP = 'UPDATE' THEN
    NEW.text_id := ppm_set_text(OLD.text_id, NEW.text);
    UPDATE produktgruppen
      SET prodgruppe_id = NEW.prodgruppe_id, pos_nr = NEW.pos_nr, text_id = NEW.text_id
      WHERE prodgruppe_id = OLD.prodgruppe_id;
    RETURN NEW;
  ELSE
    DELETE FROM produktgruppen WHERE prodgruppe_id = OLD.prodgruppe_id;
    DELETE FROM texte WHERE text_id = OLD.text_id;
    RETURN OLD;
  END IF;
END
$$ LANGUAGE plpgsql;

CREATE TRIGGER vs1_produktgruppen_dml INSTEAD OF INSERT OR UPDATE OR DELETE ON vs1_produktgruppen
  FOR EACH ROW EXECUTE FUNCTION vs1_produktgruppen_dml();

-- vs1_produktarten

CREATE VIEW vs1_produktarten AS
  SELECT a.prodart_id, a.pos_nr, a.suche, a.text_id, t.text
  FROM produktarten a
  LEFT JOIN texte t ON (t.text_id = a.text_id);

CREATE FUNCTION vs1_produktarten_dml() RETURNS trigger AS $$
BEGIN
  IF TG_OP = 'INSERT' THEN
    NEW.text_id := ppm_set_text(NULL, NEW.text);
    INSERT INTO produktarten (prodart_id, pos_nr, suche, text_id)
      VALUES (NEW.prodart_id, NEW.pos_nr, NEW.suche, NEW.text_id);
    RETURN NEW;
  ELSIF TG_OP = 'UPDATE' THEN
    NEW.text_id := ppm_set_text(OLD.text_id, NEW.text);
    UPDATE produktarten
      SET prodart_id = NEW.prodart_id, pos_nr = NEW.pos_nr, suche = NEW.suche, text_id = NEW.text_id
      WHERE prodart_id = OLD.prodart_id;
    RETURN NEW;
  ELSE
    DELETE FROM produktarten WHERE prodart_id = OLD.prodart_id;
    DELETE FROM texte WHERE text_id = OLD.text_id;
    RETURN OLD;
  END IF;
END
$$ LANGUAGE plpgsql;

CREATE TRIGGER vs1_produktarten_dml INSTEAD OF INSERT OR UPDATE OR DELETE ON vs1_produktarten
  FOR EACH ROW EXECUTE FUNCTION vs1_produktarten_dml();

-- vs1_einsatzbereiche

CREATE VIEW vs1_einsatzbereiche AS
  SELECT e.einsbereich_id, e.pos_nr, t.text, e.teilbereich, l.langtext,
         e.messgroesse_teilbereich, e.messgroesse_bedingung,
         e.text_id, e.langtext_id, e.bild_id, e.eindeutig
  FROM einsatzbereiche e
  LEFT JOIN texte t ON (t.text_id = e.text_id)
  LEFT JOIN langtexte l ON (l.langtext_id = e.langtext_id);

CREATE FUNCTION vs1_einsatzbereiche_dml() RETURNS trigger AS $$
BEGIN
  IF TG_OP = 'INSERT' THEN
    NEW.text_id := ppm_set_text(NULL, NEW.text);
    NEW.langtext_id := ppm_set_langtext(NULL, NEW.langtext);
    INSERT INTO einsatzbereiche (einsbereich_id, pos_nr, text_id, teilbereich, langtext_id,
                                 messgroesse_teilbereich, messgroesse_bedingung, bild_id, eindeutig)
      VALUES (NEW.einsbereich_id, NEW.pos_nr, NEW.text_id, NEW.teilbereich, NEW.langtext_id,
              NEW.messgroesse_teilbereich, NEW.messgroesse_bedingung, NEW.bild_id, NEW.eindeutig);
    RETURN NEW;
  ELSIF TG_OP = 'UPDATE' THEN
    NEW.text_id := ppm_set_text(OLD.text_id, NEW.text);
    NEW.langtext_id := ppm_set_langtext(OLD.langtext_id, NEW.langtext);
    UPDATE einsatzbereiche
      SET einsbereich_id = NEW.einsbereich_id, pos_nr = NEW.pos_nr, text_id = NEW.text_id,
          teilbereich = NEW.teilbereich, langtext_id = NEW.langtext_id,
          messgroesse_teilbereich = NEW.messgroesse_teilbereich,
          messgroesse_bedingung = NEW.messgroesse_bedingung,
          bild_id = NEW.bild_id, eindeutig = NEW.eindeutig
      WHERE einsbereich_id = OLD.einsbereich_id;
    RETURN NEW;
  ELSE
    DELETE FROM einsatzbereiche WHERE einsbereich_id = OLD.einsbereich_id;
    DELETE FROM texte WHERE text_id = OLD.text_id;
    DELETE FROM langtexte WHERE langtext_id = OLD.langtext_id;
    RETURN OLD;
  END IF;
END
$$ LANGUAGE plpgsql;

CREATE TRIGGER vs1_einsatzbereiche_dml INSTEAD OF INSERT OR UPDATE OR DELETE ON vs1_einsatzbereiche
  FOR EACH ROW EXECUTE FUNCTION vs1_einsatzbereiche_dml();

-- vs1_einsatzteilbereiche

CREATE VIEW vs1_einsatzteilbereiche AS
  SELECT b.einsteilbereich_id, b.einsbereich_id, b.pos_nr, b.text_id, t.text, b.wert_min, b.wert_max
  FROM einsatzteilbereiche b
  LEFT JOIN texte t ON (t.text_id = b.text_id);

CREATE FUNCTION vs1_einsatzteilbereiche_dml() RETURNS trigger AS $$
BEGIN
  IF TG_OP = 'INSERT' THEN
    NEW.text_id := ppm_set_text(NULL, NEW.text);
    INSERT INTO einsatzteilbereiche (einsteilbereich_id, einsbereich_id, pos_nr, text_id, wert_min, wert_max)
      VALUES (NEW.einsteilbereich_id, NEW.einsbereich_id, NEW.pos_nr, NEW.text_id, NEW.wert_min, NEW.wert_max);
    RETURN NEW;
  ELSIF TG_OP = 'UPDATE' THEN
    NEW.text_id := ppm_set_text(OLD.text_id, NEW.text);
    UPDATE einsatzteilbereiche
      SET einsteilbereich_id = NEW.einsteilbereich_id, einsbereich_id = NEW.einsbereich_id,
          pos_nr = NEW.pos_nr, text_id = NEW.text_id, wert_min = NEW.wert_min, wert_max = NEW.wert_max
      WHERE einsteilbereich_id = OLD.einsteilbereich_id;
    RETURN NEW;
  ELSE
    DELETE FROM einsatzteilbereiche WHERE einsteilbereich_id = OLD.einsteilbereich_id;
    DELETE FROM texte WHERE text_id = OLD.text_id;
    RETURN OLD;
  END IF;
END
$$ LANGUAGE plpgsql;

CREATE TRIGGER vs1_einsatzteilbereiche_dml INSTEAD OF INSERT OR UPDATE OR DELETE ON vs1_einsatzteilbereiche
  FOR EACH ROW EXECUTE FUNCTION vs1_einsatzteilbereiche_dml();

-- vs1_einsatzbedingungen

CREATE VIEW vs1_einsatzbedingungen AS
  SELECT b.einsbedingung_id, b.einsteilbereich_id, b.pos_nr, b.text_id, t.text, b.wert_min, b.wert_max
  FROM einsatzbedingungen b
  LEFT JOIN texte t ON (t.text_id = b.text_id);

CREATE FUNCTION vs1_einsatzbedingungen_dml() RETURNS trigger AS $$
BEGIN
  IF TG_OP = 'INSERT' THEN
    NEW.text_id := ppm_set_text(NULL, NEW.text);
    INSERT INTO einsatzbedingungen (einsbedingung_id, einsteilbereich_id, pos_nr, text_id, wert_min, wert_max)
      VALUES (NEW.einsbedingung_id, NEW.einsteilbereich_id, NEW.pos_nr, NEW.text_id, NEW.wert_min, NEW.wert_max);
    RETURN NEW;
  ELSIF TG_OP = 'UPDATE' THEN
    NEW.text_id := ppm_set_text(OLD.text_id, NEW.text);
    UPDATE einsatzbedingungen
      SET einsbedingung_id = NEW.einsbedingung_id, einsteilbereich_id = NEW.einsteilbereich_id,
          pos_nr = NEW.pos_nr, text_id = NEW.text_id, wert_min = NEW.wert_min, wert_max = NEW.wert_max
      WHERE einsbedingung_id = OLD.einsbedingung_id;
    RETURN NEW;
  ELSE
    DELETE FROM einsatzbedingungen WHERE einsbedingung_id = OLD.einsbedingung_id;
    DELETE FROM texte WHERE text_id = OLD.text_id;
    RETURN OLD;
  END IF;
END
$$ LANGUAGE plpgsql;

CREATE TRIGGER vs1_einsatzbedingungen_dml INSTEAD OF INSERT OR UPDATE OR DELETE ON vs1_einsatzbedingungen
  FOR EACH ROW EXECUTE FUNCTION vs1_einsatzbedingungen_dml();

-- vs1_produkte: einfache Sicht, von PostgreSQL selbst beschreibbar

CREATE VIEW vs1_produkte AS
  SELECT produkt_id, bezeichnung, prodart_id, prodgruppe_id, herst_id, bild_id,
         vertrieb, rabgr_id, beschreibung
  FROM produkte;

-- Rechte

GRANT ALL ON ALL TABLES IN SCHEMA public TO ppm_admin;
GRANT ALL ON ALL SEQUENCES IN SCHEMA public TO ppm_admin;
GRANT SELECT ON ALL TABLES IN SCHEMA public TO ppm_dealer, ppm_seller;

-- Anfangsdaten: Version, Sprache und erster Administrator (Benutzer und
-- Person teilen den Schlüssel aus seq_personen)

INSERT INTO version (version_id, major, minor, revision, status) VALUES (1, 1, 0, 0, 'p');
INSERT INTO sprachen (sprache_id, sprach_kz, sprache) VALUES (1, 'de', 'Deutsch');
INSERT INTO personen (pers_id, name) VALUES (1, 'Administrator');
INSERT INTO benutzer (benutzer_id, name, rolle, sprache_id) VALUES (1, 'admin', 1, 1);

SELECT setval('seq_version', 1);
SELECT setval('seq_sprachen', 1);
SELECT setval('seq_personen', 1);
SELECT setval('seq_benutzer', 1);

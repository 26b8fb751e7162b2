-- Schema of database mystvprod (MariaDB, lower_case_table_names=1): only the tables and columns the app's SQL uses, no data.

CREATE TABLE IF NOT EXISTS article (
  codearticle varchar(50) NOT NULL PRIMARY KEY,
  designation varchar(255),
  categorie varchar(50),
  type varchar(50),
  marque varchar(50)
);

CREATE TABLE IF NOT EXISTS stock (
  codearticle varchar(50) NOT NULL,
  codeagence varchar(50) NOT NULL,
  quantite int NOT NULL DEFAULT 0,
  localisation varchar(50) DEFAULT '',
  PRIMARY KEY (codearticle, codeagence)
);

CREATE TABLE IF NOT EXISTS stocklog (
  id int NOT NULL AUTO_INCREMENT PRIMARY KEY,
  codearticle varchar(50),
  gsagence varchar(50),
  quantite int,
  plusmoins varchar(50),
  saisipar varchar(50),
  motif varchar(255)
);

CREATE TABLE IF NOT EXISTS localisation (
  localisation varchar(50),
  codeagence varchar(50)
);

CREATE TABLE IF NOT EXISTS dossier (
  numdossier int NOT NULL PRIMARY KEY,
  typedoi varchar(50),
  codearticle varchar(50),
  datedossier date,
  commentairefin varchar(255),
  localisation varchar(50),
  etatdossier varchar(50)
);

CREATE TABLE IF NOT EXISTS xetatdossier (
  etatdossier varchar(50) NOT NULL PRIMARY KEY,
  descriptif varchar(255)
);

CREATE TABLE IF NOT EXISTS samsung4q (
  numdoi int,
  grade varchar(50)
);

CREATE TABLE IF NOT EXISTS stockimage (
  numdossier int,
  grade varchar(50)
);

CREATE TABLE IF NOT EXISTS ycompteur (
  nomtable varchar(50) NOT NULL PRIMARY KEY,
  valeurencours int
);

CREATE TABLE IF NOT EXISTS serveur_impression (
  clef int NOT NULL AUTO_INCREMENT PRIMARY KEY,
  impression varchar(255),
  data text,
  imprimante varchar(255),
  fait varchar(50)
);
